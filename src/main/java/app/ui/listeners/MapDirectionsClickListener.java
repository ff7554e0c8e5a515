/*
 * Opens map directions to the carrier location of the load given at construction, using a VIEW
 * intent on a maps URL.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.DismissCallback;

final class MapDirectionsClickListener implements View.OnClickListener {
    final DismissCallback load;

    MapDirectionsClickListener(DismissCallback load) { this.load = load; }

    /**
     * Builds a directions URL to the load's carrier (barbari) coordinates and opens it with a VIEW
     * intent.
     */
    @Override
    public void onClick(View view) {
        // Latitude and longitude are joined with a comma, so for example 35.7 and 51.4 give
        // daddr=35.7,51.4.
        String strUri = "http://maps.google.com/maps?daddr=" + this.load.getCarrierInfo().getCarrier().getLocation().getLat() + "," + this.load.getCarrierInfo().getCarrier().getLocation().getLng();
        Intent androidBrowser = new Intent("android.intent.action.VIEW", Uri.parse(strUri));
        // If no activity handles the intent, the same URL is tried once more. A second failure is
        // swallowed, so the tap then does nothing visible.
        try {
            view.getContext().startActivity(androidBrowser);
        } catch(ActivityNotFoundException e) {
            try {
                androidBrowser = new Intent("android.intent.action.VIEW", Uri.parse(strUri));
                view.getContext().startActivity(androidBrowser);
            } catch(ActivityNotFoundException ex) {
            }
        }

    }
}
