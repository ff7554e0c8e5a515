/*
 * Socket.IO listener that runs a ResponseTask with each event's arguments on MasterNavigation's UI
 * thread; a null activity drops the event.
 */
package com.obnovan.bar.project.activity;

class ResponseCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    ResponseCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new ResponseTask(this, args));
        }
    }
}
