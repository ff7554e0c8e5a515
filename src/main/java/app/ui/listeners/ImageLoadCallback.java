/*
 * Picasso callback for a VehiclePagerAdapter page that hides the page's progress bar once the
 * image loads. On error nothing changes, so the spinner stays visible.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final RequestFragment.VehiclePagerAdapter owner;
    final ProgressBar progressBar;

    ImageLoadCallback(RequestFragment.VehiclePagerAdapter adapter, ProgressBar progressBar) {
        this.owner = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onSuccess() {
        ProgressBar pb = this.progressBar;
        if(pb != null) {
            pb.setVisibility(View.GONE);
        }
    }
}
