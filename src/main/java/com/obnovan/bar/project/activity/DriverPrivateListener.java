/*
 * Socket listener that reposts each event onto the UI thread as a DriverPrivateUpdater, and does
 * nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class DriverPrivateListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    DriverPrivateListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new DriverPrivateUpdater(this, objects));
        }

    }
}
