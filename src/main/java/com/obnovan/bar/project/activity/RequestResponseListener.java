/*
 * Socket.IO listener for load-request replies. It passes the raw arguments to a
 * JsonResponseRunnable on MasterNavigation's UI thread and drops events when navigation is null.
 */
package com.obnovan.bar.project.activity;

/**
 * Socket listener for the reply to a load request; JsonResponseRunnable handles it on the UI
 * thread.
 */
class RequestResponseListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    RequestResponseListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new JsonResponseRunnable(this, args));
    }
}
