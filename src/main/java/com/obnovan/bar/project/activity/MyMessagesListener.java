/*
 * Socket.IO listener that wraps each message-list event and its raw arguments in a MyMessagesTask.
 * It posts the task to MasterNavigation's UI thread, because the task touches views.
 */
package com.obnovan.bar.project.activity;

/**
 * Forwards message-list socket replies to the UI thread through MyMessagesTask.
 */
class MyMessagesListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    MyMessagesListener(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null)
            navigation.runOnUiThread(new MyMessagesTask(this , objects));
    }
}
