/*
 * Socket.IO listener that logs the first argument, then runs NetworkChecker checks in order:
 * internet, server reachability, network. Only the first failing check is logged. It runs on
 * whichever thread calls it, without posting to the UI thread.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.NetworkChecker;

class MiddlewareConnectionListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    MiddlewareConnectionListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        Log.i("middleware", arguments[0].toString());

        if (!NetworkChecker.isInternetAvailable(navigation))
        {
            Log.i("_check_connection", "no internet2");
        }
        else if (!NetworkChecker.isServerReachable(navigation))
        {
            Log.i("_check_connection", "no server2");
        }
        else if (!NetworkChecker.isNetworkAvailable(navigation))
        {
            Log.i("_check_connection", "no network2");
        }
    }
}
