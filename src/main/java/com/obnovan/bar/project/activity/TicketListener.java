/*
 * Socket listener for ticket events that, when it holds an activity, runs TicketListUpdater with
 * the arguments on the UI thread.
 */
package com.obnovan.bar.project.activity;

class TicketListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    TicketListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new TicketListUpdater(this, args));

    }
}
