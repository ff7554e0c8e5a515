package com.obnovan.bar.project.activity;

/**
 * Socket callback for single bid changes, run on the UI thread by BStreamRunnable.
 */
class BStreamListener implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    BStreamListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void a(Object... objects) {
        if (activity != null) activity.runOnUiThread(new BStreamRunnable(this, objects));
    }
}
