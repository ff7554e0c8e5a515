/*
 * Socket listener that logs the event's first argument, then runs three NetworkChecker tests in a
 * fixed order: internet, server reachability, network connection. For the first test that fails,
 * it posts the matching runnable on the activity's UI thread.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.NetworkChecker;

class ConnectionCheckListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    ConnectionCheckListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {

        Log.i("middleware", args[0].toString());

        // The checks are exclusive, so only the first failure posts a runnable. When all three
        // pass, nothing is shown.
        if (!NetworkChecker.hasInternet(navigation)) {

            Log.i("_check_connection", "no internet1");
            navigation.runOnUiThread(new NoInternetRunnable(this));

        } else if (!NetworkChecker.isServerReachable(navigation)) {

            Log.i("_check_connection", "no server1");
            navigation.runOnUiThread(new NoServerRunnable(this));

        } else if (!NetworkChecker.isNetworkConnected(navigation)) {

            Log.i("_check_connection", "no network1");
            navigation.runOnUiThread(new NoNetworkRunnable(this));
        }

    }
}
