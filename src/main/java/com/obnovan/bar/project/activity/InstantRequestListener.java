/*
 * Socket listener that reposts each event onto the navigation activity's UI thread as an
 * InstantToNormalRunnable, and drops it when navigation is null.
 */
package com.obnovan.bar.project.activity;

class InstantRequestListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    InstantRequestListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    // change instant load to normal
    @Override
    public void call(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new InstantToNormalRunnable(this, objects));
        }

    }
}
