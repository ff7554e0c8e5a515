/*
 * Picasso callback for a vehicle-pager image: a successful load hides the given progress bar,
 * while a failed load does nothing and leaves the bar visible. A null bar is tolerated, so a
 * callback can be made without one.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadProgressCallback implements Callback {

    private final RequestFragment2.VehiclePagerAdapter callbackOwner;
    private final ProgressBar progressBar;

    ImageLoadProgressCallback(RequestFragment2.VehiclePagerAdapter callbackOwner, ProgressBar progressBar) {
        this.callbackOwner = callbackOwner;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
