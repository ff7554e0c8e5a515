/*
 * Socket.IO listener for terms updates. It wraps each event's raw arguments in a TermsUpdateTask
 * and runs it on MasterNavigation's UI thread, where views may be touched.
 */
package com.obnovan.bar.project.activity;

/**
 * Forwards terms-update socket events to the UI thread through TermsUpdateTask.
 */
class TermsListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    TermsListener(MasterNavigation navigation){
        this.navigation = navigation;
    }


    @Override
    public void call(Object... objects) {
        // The event is dropped when there is no navigation to post to.
        if(navigation != null){
            navigation.runOnUiThread(new TermsUpdateTask(this , objects));
        }
    }
}
