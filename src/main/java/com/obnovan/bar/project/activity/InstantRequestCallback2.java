/*
 * Listens for the instant-request socket event and runs each event's arguments through
 * InstantRequestRunnable on the activity's UI thread, skipping the event when no activity was
 * given.
 */
package com.obnovan.bar.project.activity;

class InstantRequestCallback2 implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    InstantRequestCallback2(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new InstantRequestRunnable(this, args));
        }
    }
}
