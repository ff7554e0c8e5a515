/*
 * Starts a new CheckDriverTask, an inner task of the tapped driver row's holder, on each click.
 */
package app.ui.list;

import android.view.View;

class AsyncTaskClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;

    AsyncTaskClickListener(DriverAdapter.DriverViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.new CheckDriverTask().execute();
    }
}
