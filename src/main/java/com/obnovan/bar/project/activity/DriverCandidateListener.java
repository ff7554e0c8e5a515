/*
 * Socket listener for driver candidate events that, when it holds an activity, runs
 * DriverCandidateUpdater with the event arguments on that activity's UI thread.
 */
package com.obnovan.bar.project.activity;

class DriverCandidateListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    DriverCandidateListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new DriverCandidateUpdater(this, args));
    }
}
