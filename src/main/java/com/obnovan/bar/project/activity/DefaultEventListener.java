package com.obnovan.bar.project.activity;

/**
 * Socket callback that hands its arguments to TariffUpdateTask on the UI thread.
 */
class DefaultEventListener implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    DefaultEventListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void a(Object... objects) {
        if (activity != null) activity.runOnUiThread(new TariffUpdateTask(this, objects));
    }
}
