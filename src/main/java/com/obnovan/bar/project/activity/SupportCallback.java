package com.obnovan.bar.project.activity;

/**
 * Posts the support payload to SupportTask on the UI thread, or drops it when navigation is null.
 */
class SupportCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    SupportCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void a(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new SupportTask(this, args));
        }
    }
}
