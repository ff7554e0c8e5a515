/*
 * Socket listener for ads events that passes the raw arguments to AdsListUpdater on the activity's
 * UI thread, and drops the event when no activity was given.
 */
package com.obnovan.bar.project.activity;

class AdsListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    AdsListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {


        if (navigation != null)
            navigation.runOnUiThread(new AdsListUpdater(this, args));

    }
}
