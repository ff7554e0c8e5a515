/*
 * Socket listener that posts a NotificationRunnable, built from itself and the event arguments,
 * onto the activity's UI thread when an activity is present.
 */
package com.obnovan.bar.project.activity;

class NotificationCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    NotificationCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new NotificationRunnable(this, args));
        }
    }
}
