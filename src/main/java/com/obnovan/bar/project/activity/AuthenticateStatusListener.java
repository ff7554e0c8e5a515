package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Logs the server's answer to the "authenticate" emit; the token itself is sent by
 * ServerConnectTask.
 */
class AuthenticateStatusListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    AuthenticateStatusListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        Log.i("_authenticate_status", args[0].toString());
    }
}
