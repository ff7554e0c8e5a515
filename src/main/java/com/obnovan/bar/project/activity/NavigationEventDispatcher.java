/*
 * Socket.IO listener that, while its MasterNavigation is set, hands each event's arguments to a
 * VehicleLogRunnable on the UI thread.
 */
package com.obnovan.bar.project.activity;

class NavigationEventDispatcher implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    NavigationEventDispatcher(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new VehicleLogRunnable(this, args));
    }
}
