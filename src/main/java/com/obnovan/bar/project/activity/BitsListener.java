/*
 * Hands each socket.io event's arguments to a BitsRunnable on the UI thread, and skips the event
 * when no activity was given.
 */
package com.obnovan.bar.project.activity;

class BitsListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    BitsListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null) activity.runOnUiThread(new BitsRunnable(this, objects));
    }
}
