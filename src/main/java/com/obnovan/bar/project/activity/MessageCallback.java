/*
 * Socket listener that forwards each process-message event's arguments to a MessageTask on the
 * activity's UI thread, and skips the post when the activity is null.
 */
package com.obnovan.bar.project.activity;

class MessageCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    MessageCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new MessageTask(this, args));
        }
    }
}
