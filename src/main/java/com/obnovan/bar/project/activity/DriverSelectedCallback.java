/*
 * Listens for a socket event and runs each event's arguments through DriverSelectedRunnable on the
 * activity's UI thread, skipping the event when no activity was given.
 */
package com.obnovan.bar.project.activity;

class DriverSelectedCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    DriverSelectedCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new DriverSelectedRunnable(this, args));
        }
    }
}
