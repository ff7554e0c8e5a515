/*
 * Socket.IO listener that passes each event's arguments to a SupportTask on MasterNavigation's UI
 * thread; a null activity drops the event.
 */
package com.obnovan.bar.project.activity;

class SupportCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    SupportCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new SupportTask(this, args));
        }
    }
}
