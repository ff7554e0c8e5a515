/*
 * Socket.IO listener that hands each event's arguments to a PaymentTypeTask on MasterNavigation's
 * UI thread; a null activity drops the event.
 */
package com.obnovan.bar.project.activity;

class PaymentTypeCallback implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    PaymentTypeCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void call(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new PaymentTypeTask(this, args));
        }
    }
}
