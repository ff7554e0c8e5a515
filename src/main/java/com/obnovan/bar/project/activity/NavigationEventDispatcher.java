package com.obnovan.bar.project.activity;

/**
 * Socket listener for vehicle type events; the parsing runs on the UI thread through
 * VehicleLogRunnable.
 */
class NavigationEventDispatcher implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    NavigationEventDispatcher(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... args) {
        if (navigation != null)
            navigation.runOnUiThread(new VehicleLogRunnable(this, args));
    }
}
