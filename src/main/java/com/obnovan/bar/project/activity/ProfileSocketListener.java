/*
 * Socket listener that reposts each event onto the UI thread as a ProfileImageUpdater, and does
 * nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class ProfileSocketListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    ProfileSocketListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new ProfileImageUpdater(this, objects));
        }

    }
}
