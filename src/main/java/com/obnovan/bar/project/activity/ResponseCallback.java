package com.obnovan.bar.project.activity;

/**
 * Forwards general responses to ResponseTask on the UI thread. The event is dropped when
 * navigation is null.
 */
class ResponseCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    ResponseCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void a(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new ResponseTask(this, args));
        }
    }
}
