/*
 * Receives a socket.io event and reposts its arguments, unchanged, to the UI thread as a
 * BStreamRunnable tied to this listener.
 */
package com.obnovan.bar.project.activity;

class BStreamListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    BStreamListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null) activity.runOnUiThread(new BStreamRunnable(this, objects));
    }
}
