/*
 * Builds an ACTION_VIEW intent on a tel: URI from a static field of LoadDetailFragment, so the
 * dialer opens with that mobile number filled in.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the mobile number of the driver shown on the load detail screen
 * (LoadDetailFragment.currentLoad, filled by showDriverInfo).
 */
class CallNumberClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        // The static is read at tap time, so the number is whichever load was stored there last.
        callIntent.setData(Uri.parse("tel:" + LoadDetailFragment.currentLoad.getMobile()));
        view.getContext().startActivity(callIntent);
    }
}
