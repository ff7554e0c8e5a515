/*
 * Reposts each socket.io event's arguments to the UI thread as a TariffUpdateTask, which receives
 * this listener and the raw arguments.
 */
package com.obnovan.bar.project.activity;

class DefaultEventListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    DefaultEventListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null) activity.runOnUiThread(new TariffUpdateTask(this, objects));
    }
}
