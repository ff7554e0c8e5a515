/*
 * Reposts each socket.io event's arguments to the UI thread as an OffersRunnable, and ignores
 * events when constructed with a null activity.
 */
package com.obnovan.bar.project.activity;

class OffersListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    OffersListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null) activity.runOnUiThread(new OffersRunnable(this, objects));
    }
}
