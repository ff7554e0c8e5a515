/*
 * Listens for the profile socket event and runs each event's arguments through
 * ProfileUpdateRunnable on the activity's UI thread, skipping the event when no activity was
 * given.
 */
package com.obnovan.bar.project.activity;

class ProfileCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    ProfileCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new ProfileUpdateRunnable(this, args));
        }
    }
}
