/*
 * Socket listener that hands each address-search event and its arguments to a
 * LocationByAddressTask run on the activity's UI thread, because that task updates views.
 */
package com.obnovan.bar.project.activity;

class LocationByAddressCallback implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    LocationByAddressCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        if(navigation != null){
            navigation.runOnUiThread(new LocationByAddressTask(this , objects));
        }
    }
}
