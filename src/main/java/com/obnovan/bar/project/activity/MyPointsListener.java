/*
 * Socket.IO listener for the points list. It posts each event's raw arguments to
 * MasterNavigation's UI thread and drops events when navigation is null.
 */
package com.obnovan.bar.project.activity;

/**
 * Forwards the user's points list to the UI thread through MyPointsTask.
 */
class MyPointsListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    MyPointsListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new MyPointsTask(this, args));
    }
}
