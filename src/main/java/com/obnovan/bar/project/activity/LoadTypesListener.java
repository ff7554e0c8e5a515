/*
 * Socket.IO listener that hands each load-types event to MasterNavigation's UI thread. The event
 * is dropped when navigation is null.
 */
package com.obnovan.bar.project.activity;

/**
 * Socket listener for the load types; LoadTypesRunnable parses them on the UI thread.
 */
class LoadTypesListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    LoadTypesListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new LoadTypesRunnable(this, args));
    }
}
