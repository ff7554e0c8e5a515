package app.ui.listeners;

import android.view.View;

/**
 * Clears the destination filter and shows the default text and delete icon.
 */
class ClearSearchClickListener implements View.OnClickListener {
         final FilterFragment host;

         ClearSearchClickListener(FilterFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            host.loadStatus = "";
            // The vehicle name alone is shown when "any type" is chosen.
            host.vehicleText.setText(host.selectedProvinceName);
            host.deleteVehicleIcon.setVisibility(View.VISIBLE);
            host.cityDialog.dialog.dismiss();
        }
    }
