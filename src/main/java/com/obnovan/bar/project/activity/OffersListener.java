package com.obnovan.bar.project.activity;

/**
 * Socket callback that hands the offers or settings payload to the UI thread.
 */
class OffersListener implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    OffersListener(MasterNavigation act) {
        activity = act;
    }

    @Override
    public void a(Object... objects) {
        if (activity != null) activity.runOnUiThread(new OffersRunnable(this, objects));
    }
}
