/*
 * Socket.IO listener that, while its MasterNavigation is set, hands each event's arguments to a
 * NavigationEventRunnable on the UI thread.
 */
package com.obnovan.bar.project.activity;

class NavigationEventHandler implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    NavigationEventHandler(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new NavigationEventRunnable(this, args));
    }
}
