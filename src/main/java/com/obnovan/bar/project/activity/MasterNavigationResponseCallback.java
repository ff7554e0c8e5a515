/*
 * Socket event listener that hands the event's arguments to a MySurveysTask and runs it on the
 * activity's UI thread, because socket listeners may fire on the socket's own thread.
 */
package com.obnovan.bar.project.activity;

class MasterNavigationResponseCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation activity;

    MasterNavigationResponseCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... objects) {
        if (activity != null)
            activity.runOnUiThread(new MySurveysTask(this, objects));
    }

}
