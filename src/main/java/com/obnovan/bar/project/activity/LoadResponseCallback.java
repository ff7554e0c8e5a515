/*
 * Socket.IO listener that runs a LoadResponseTask with each event's arguments on
 * MasterNavigation's UI thread; a null activity drops the event.
 */
package com.obnovan.bar.project.activity;

class LoadResponseCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    LoadResponseCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new LoadResponseTask(this, args));
        }
    }
}
