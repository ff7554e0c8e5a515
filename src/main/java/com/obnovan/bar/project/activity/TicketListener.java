package com.obnovan.bar.project.activity;

/**
 * Moves the ticket event onto the UI thread through TicketListUpdater.
 */
class TicketListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    TicketListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void a(Object... args) {

        // A null navigation drops the event, because there is no UI thread to post to.
        if (navigation != null)
            navigation.runOnUiThread(new TicketListUpdater(this, args));

    }
}
