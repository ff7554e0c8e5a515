package com.obnovan.bar.project.activity;

/**
 * Socket callback that moves the bid list event onto the UI thread.
 */
class BitsListener implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    BitsListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void a(Object... objects) {
        if (activity != null) activity.runOnUiThread(new BitsRunnable(this, objects));
    }
}
