/*
 * Runnable that shows the navigation activity's connection banner in its offline state. It makes
 * the layout visible, then sets the no-internet icon and text from resources. Because it changes
 * views, it has to run on the UI thread.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;

class NoInternetRunnable implements Runnable {
    final ConnectionCheckListener parent;

    NoInternetRunnable(ConnectionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.navigation.connectionLayout.setVisibility(View.VISIBLE);
        this.parent.navigation.connectionIcon.setImageDrawable(this.parent.navigation.getResources().getDrawable(R.drawable.icon_no_internet));
        this.parent.navigation.connectionText.setText(this.parent.navigation.getResources().getString(R.string.no_internet));
    }
}
