/*
 * Socket listener that reposts each event onto the navigation activity's UI thread as a
 * CancelInstantRunnable carrying the raw arguments.
 */
package com.obnovan.bar.project.activity;

class CancelInstantListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    CancelInstantListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... objects) {

        // With a null navigation the event is dropped.
        if(navigation != null) {
            navigation.runOnUiThread(new CancelInstantRunnable(this, objects));
        }

    }
}
