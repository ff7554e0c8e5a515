/*
 * Switches RequestFragment2 from the registered-vehicle view to the vehicle selector. The pager is
 * opened at the image that matches the selected load's vehicle.
 */
package app.ui.listeners;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
         final RequestFragment2 host;

         ShowSearchClickListener(RequestFragment2 host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            host.vehicleSelectLayout.setVisibility(View.VISIBLE);
            host.registeredVehicleLayout.setVisibility(View.GONE);
            // If several images match, the last match wins; if none match, the pager stays where
            // it was.
            for (int i = 0; i < RequestFragment2.vehicleImages.size(); i++)
                if (RequestFragment2.vehicleImages.get(i).equals(host.selectedLoad.getVehicleImage())) {
                    host.vehiclePager.setCurrentItem(i);
                }
        }
    }
