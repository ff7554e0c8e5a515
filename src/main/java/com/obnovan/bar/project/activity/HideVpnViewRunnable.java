/*
 * Runnable that logs and then hides the navigation activity's VPN layout with View.GONE, which
 * also gives up the space it took in the layout.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

class HideVpnViewRunnable implements Runnable {
    final MasterNavigation activity;

    HideVpnViewRunnable(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("_vpn_vpn", "handler");
        activity.vpnLayout.setVisibility(View.GONE);
    }

}
