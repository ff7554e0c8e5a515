/*
 * Picasso callback made once per pager page. It takes the adapter's current progress bar when it
 * is constructed and hides that bar when the image loads.
 */
package com.obnovan.bar.project.activity;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides the spinner of the page that was being built when the load started; a failed load leaves
 * it visible.
 */
class ImageLoadedCallback implements com.squareup.picasso.Callback {
    final ProgressBar progressBar;

    ImageLoadedCallback(FullScreenActivity.ImagePagerAdapter adapter) {
        // Taken now, because the adapter's field moves on to the next page it builds.
        this.progressBar = adapter.progressBar;
    }

    @Override
    public void onSuccess() {
        // A null bar is skipped, so a page built without one does not throw here.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
