/*
 * Socket listener for withdraw events that, when it holds an activity, runs WithdrawListUpdater
 * with the arguments on the UI thread.
 */
package com.obnovan.bar.project.activity;

class WithdrawListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    WithdrawListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {


        if (navigation != null)
            navigation.runOnUiThread(new WithdrawListUpdater(this, args));

    }
}
