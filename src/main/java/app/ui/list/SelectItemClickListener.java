/*
 * Shows the holder's vehicleAlertText through its loadingHelper on every tap of the row.
 */
package app.ui.list;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;

    SelectItemClickListener(DriverAdapter.DriverViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.loadingHelper.showAlert(holder.vehicleAlertText);
    }
}
