package com.obnovan.bar.project.activity;

class MasterNavigationResponseCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    MasterNavigationResponseCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... objects) {
        // The response arguments are handed on unchanged to run on the UI thread.
        if (activity != null)
            activity.runOnUiThread(new MySurveysTask(this, objects));
    }

}
