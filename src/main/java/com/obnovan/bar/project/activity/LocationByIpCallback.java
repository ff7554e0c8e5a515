/*
 * Socket listener that passes each location-by-IP event's arguments to a LocationByIpTask on the
 * activity's UI thread; nothing is posted when no activity was given.
 */
package com.obnovan.bar.project.activity;

class LocationByIpCallback implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    LocationByIpCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        if(navigation != null){
            navigation.runOnUiThread(new LocationByIpTask(this , objects));
        }
    }

}
