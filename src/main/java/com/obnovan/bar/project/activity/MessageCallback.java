package com.obnovan.bar.project.activity;

/**
 * Forwards message-list socket replies to the UI thread through MessageTask.
 */
class MessageCallback implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    MessageCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null)
            navigation.runOnUiThread(new MessageTask(this , objects));
    }
}
