package com.obnovan.bar.project.activity;

/**
 * Socket listener: it moves the event onto the UI thread. When navigation is null the event is
 * dropped.
 */
class ReceiveCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    ReceiveCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void a(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new BankRunnable(this, args));
        }
    }
}
