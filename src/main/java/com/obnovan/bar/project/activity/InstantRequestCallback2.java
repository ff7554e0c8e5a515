package com.obnovan.bar.project.activity;

/**
 * Socket listener that moves candidate payloads to the UI thread, where the waiting screen views
 * may be changed.
 */
class InstantRequestCallback2 implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    InstantRequestCallback2(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {
        if (activity != null) {
            activity.runOnUiThread(new InstantRequestRunnable(this, args));
        }
    }
}
