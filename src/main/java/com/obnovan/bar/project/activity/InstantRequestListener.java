package com.obnovan.bar.project.activity;

/**
 * Socket callback that hands the reply to InstantToNormalRunnable on the UI thread.
 */
class InstantRequestListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    InstantRequestListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    // change instant load to normal
    @Override
    public void a(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new InstantToNormalRunnable(this, objects));
        }

    }
}
