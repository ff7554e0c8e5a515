/*
 * Socket.IO reconnect listener that logs the first argument, or an empty string when none is
 * passed. The navigation field is held but not read.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Logs a reconnect of the socket; like MiddlewareConnectionListener it takes no other action.
 */
class ReconnectListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    ReconnectListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        Log.i("_reconnect", args.length > 0 ? String.valueOf(args[0]) : "");
    }
}
