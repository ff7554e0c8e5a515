package com.obnovan.bar.project.activity;

/**
 * Forwards address-search socket replies to the UI thread through LocationByAddressTask.
 */
class LocationByAddressCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    LocationByAddressCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void a(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null){
            navigation.runOnUiThread(new LocationByAddressTask(this , objects));
        }
    }
}
