/*
 * Picasso load callback that hides the pager adapter's progress bar once an image has loaded;
 * onError does nothing, so the bar stays visible after a failed load.
 */
package com.obnovan.bar.project.activity;

import android.view.View;
import android.widget.ProgressBar;

class HideProgressListener implements com.squareup.picasso.Callback {

    final FullScreenActivity.ImagePagerAdapter imagePagerAdapter;

    HideProgressListener(FullScreenActivity.ImagePagerAdapter adapter){
        imagePagerAdapter = adapter;
    }

    @Override
    public void onSuccess() {
        ProgressBar progressBar = imagePagerAdapter.progressBar;
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onError(Exception e) {

    }
}
