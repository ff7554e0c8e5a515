/*
 * Forwards a retry click to the adapter's extraView by calling its click listener directly. If the
 * adapter has no extraView, or the call throws, the click is only logged.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final DestinationAdapter.DestinationHolder holder;
    final DestinationAdapter adapter;

    RetryClickListener(DestinationAdapter.DestinationHolder holder, DestinationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            holder.adapter.extraView.callOnClick();
        } catch (Exception e) {
            Log.i("_catch", "MultipleDesAdapter without itemView argument");
        }
    }

}
