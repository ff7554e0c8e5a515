package com.obnovan.bar.project.activity;

/**
 * Moves the instant-request reply onto the UI thread through NewInstantRequestHandler.
 */
class NewInstantRequestListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    NewInstantRequestListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void a(Object... args) {


        // A null navigation drops the event, because there is no UI thread to post to.
        if (navigation != null)
            navigation.runOnUiThread(new NewInstantRequestHandler(this, args));

    }
}
