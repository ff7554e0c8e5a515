package com.obnovan.bar.project.activity;

/**
 * Forwards IP-location socket replies to the UI thread through LocationByIpTask.
 */
class LocationByIpCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    LocationByIpCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void a(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null){
            navigation.runOnUiThread(new LocationByIpTask(this , objects));
        }
    }

}
