/*
 * Shows the price alert string resource through the driver row holder's loadingHelper on each tap.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.R;

class PriceAlertClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;

    PriceAlertClickListener(DriverAdapter.DriverViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.loadingHelper.showAlert(holder.itemView.getResources().getString(R.string.str_price_alert));
    }
}
