/*
 * Picasso callback for the image at one position. On success it hides the optional progress bar
 * and logs the image address built from adapter.imageNames at that position. On error nothing
 * happens, so the progress bar stays visible.
 */
package com.obnovan.bar.project.javaClass;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final NavigationHelper adapter;
    final ProgressBar progressBar;
    final int position;

    ImageLoadCallback(NavigationHelper adapter, ProgressBar progressBar, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Log.i("_img_ads", "https://media.example/uploaded_ads/" + adapter.imageNames.get(position) + ".jpg");
    }

    @Override
    public void onError(Exception ex) {
    }
}
