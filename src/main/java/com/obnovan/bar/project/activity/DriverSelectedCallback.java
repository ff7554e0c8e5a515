package com.obnovan.bar.project.activity;

/**
 * Socket listener that moves driver-selected payloads to the UI thread.
 */
class DriverSelectedCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    DriverSelectedCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new DriverSelectedRunnable(this, args));
        }
    }
}
