package com.obnovan.bar.project.activity;

/**
 * Socket callback that posts the cancel reply to the UI thread.
 */
class CancelInstantListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    CancelInstantListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new CancelInstantRunnable(this, objects));
        }

    }
}
