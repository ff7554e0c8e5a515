package com.obnovan.bar.project.activity;

/**
 * Socket callback that posts driver data to the UI thread.
 */
class DriverPrivateListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    DriverPrivateListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... objects) {

        if(navigation != null) {
            navigation.runOnUiThread(new DriverPrivateUpdater(this, objects));
        }

    }
}
