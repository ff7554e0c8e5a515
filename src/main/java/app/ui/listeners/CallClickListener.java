/*
 * Turns a tap into an ACTION_VIEW intent on a tel: URI, so the system dialer opens with the
 * carrier's number filled in; the call itself is not placed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.DismissCallback;

/**
 * Opens the dialer on the first phone number of the load's carrier (barbari).
 */
final class CallClickListener implements View.OnClickListener {
    final DismissCallback load;

    CallClickListener(DismissCallback load) { this.load = load; }

    @Override
    public void onClick(View view) {
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        // The carrier must have at least one phone number, and only the number at index 0 is
        // dialed.
        callIntent.setData(Uri.parse("tel:" + this.load.getCarrierInfo().getCarrier().getTels().get(0)));
        view.getContext().startActivity(callIntent);
    }
}
