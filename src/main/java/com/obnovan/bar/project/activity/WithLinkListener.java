/*
 * Socket.IO listener that wraps each event's arguments in a LinkMessageTask. The task is built
 * with this listener and the full argument array, then run through MasterNavigation.runOnUiThread.
 */
package com.obnovan.bar.project.activity;

/**
 * Adapts socket events for MasterNavigation; each event payload is passed on whole to
 * LinkMessageTask.
 */
class WithLinkListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    WithLinkListener(MasterNavigation navigation){
        this.navigation = navigation;
    }

    // Socket events arrive off the main thread; hand them to the UI thread.
    @Override
    public void call(Object... objects) {
        // With no navigation there is no UI thread to post to, so the event is dropped.
        if(navigation != null){
            navigation.runOnUiThread(new LinkMessageTask(this , objects));
        }
    }
}
