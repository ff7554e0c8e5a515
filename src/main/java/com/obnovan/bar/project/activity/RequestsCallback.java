/*
 * Socket.IO listener that passes each event's arguments to a RequestsTask run on
 * MasterNavigation's UI thread; a null activity drops the event.
 */
package com.obnovan.bar.project.activity;

class RequestsCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    RequestsCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new RequestsTask(this, args));
        }
    }
}
