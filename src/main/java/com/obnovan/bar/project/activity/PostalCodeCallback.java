/*
 * Socket listener that sends each postal-code event's arguments to a PostalCodeTask on the
 * activity's UI thread, and does nothing when no activity is set.
 */
package com.obnovan.bar.project.activity;

class PostalCodeCallback implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    PostalCodeCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        if(navigation != null){
            navigation.runOnUiThread(new PostalCodeTask(this , objects));
        }
    }
}
