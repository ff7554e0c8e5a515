/*
 * UI-thread step posted by ConnectionCheckListener. It makes MasterNavigation's connection banner
 * visible and sets its icon and text for a lost network. Nothing here hides the banner again.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;

/**
 * Shows the connection banner with the no-network text.
 */
class NoNetworkRunnable implements Runnable {
    final ConnectionCheckListener parent;

    NoNetworkRunnable(ConnectionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.navigation.connectionLayout.setVisibility(View.VISIBLE);
        this.parent.navigation.connectionIcon.setImageDrawable(this.parent.navigation.getResources().getDrawable(R.drawable.icon_no_internet));
        this.parent.navigation.connectionText.setText("عدم اتصال به شبکه");
    }
}
