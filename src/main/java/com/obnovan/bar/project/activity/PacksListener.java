/*
 * Socket.IO listener for the packaging list. It moves each event to MasterNavigation's UI thread
 * and drops events when navigation is null.
 */
package com.obnovan.bar.project.activity;

/**
 * Socket listener for the packaging list; PacksRunnable parses it on the UI thread.
 */
class PacksListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    PacksListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new PacksRunnable(this, args));
    }
}
