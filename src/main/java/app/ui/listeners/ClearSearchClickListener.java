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
            host.destinationFilter = "";
            // setupSourceDialog supplies the text shown.
            host.vehicleText.setText(host.setupSourceDialog);
            host.deleteVehicleIcon.setVisibility(View.VISIBLE);
            host.cityDialog.dialog.dismiss();
        }
    }
