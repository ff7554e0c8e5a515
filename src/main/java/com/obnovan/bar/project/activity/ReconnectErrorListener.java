/*
 * Socket.IO listener for reconnect errors that only logs. It touches no views, so it runs on the
 * calling thread with no runOnUiThread.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Logs a failed reconnect attempt of the socket; like MiddlewareConnectionListener it takes no
 * other action.
 */
class ReconnectErrorListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    ReconnectErrorListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        // With no arguments, an empty string is logged instead of reading args[0].
        Log.i("_reconnect_error", args.length > 0 ? String.valueOf(args[0]) : "");
    }
}
