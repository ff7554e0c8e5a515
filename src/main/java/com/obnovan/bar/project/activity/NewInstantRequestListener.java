/*
 * Socket listener for instant request replies that, when it holds an activity, runs
 * NewInstantRequestHandler with the arguments on the UI thread.
 */
package com.obnovan.bar.project.activity;

class NewInstantRequestListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    NewInstantRequestListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {


        if (navigation != null)
            navigation.runOnUiThread(new NewInstantRequestHandler(this, args));

    }
}
