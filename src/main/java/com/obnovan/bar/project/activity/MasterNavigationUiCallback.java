/*
 * Socket event listener that ignores the event's arguments and posts a
 * ConnectionErrorSnackbarRunnable to the activity's UI thread each time the event fires.
 */
package com.obnovan.bar.project.activity;

class MasterNavigationUiCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    MasterNavigationUiCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null)
            activity.runOnUiThread(new ConnectionErrorSnackbarRunnable(this));
    }

}
