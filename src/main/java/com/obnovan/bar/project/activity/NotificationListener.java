/*
 * Socket.IO listener that posts each notification event, with its raw arguments, to
 * MasterNavigation's UI thread as a NotificationTask. This lets the task do view work there.
 */
package com.obnovan.bar.project.activity;

/**
 * Forwards notification socket events to the UI thread through NotificationTask.
 */
class NotificationListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    NotificationListener(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null){
            navigation.runOnUiThread(new NotificationTask(this , objects));
        }
    }
}
