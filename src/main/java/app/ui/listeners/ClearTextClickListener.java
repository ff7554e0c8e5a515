/*
 * On tap, clears the filter's vehicle text, resets its status list and load status to empty
 * strings, and hides the clear icon.
 */
package app.ui.listeners;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final FilterFragment owner;

    ClearTextClickListener(FilterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        owner.vehicleText.setText("");
        owner.showStatusList = "";
        owner.loadStatus = "";
        owner.deleteVehicleIcon.setVisibility(View.GONE);
    }
}
