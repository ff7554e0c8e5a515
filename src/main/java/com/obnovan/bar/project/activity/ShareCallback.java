package com.obnovan.bar.project.activity;

/**
 * Forwards the share response to ShareTask on the UI thread. Nothing happens when navigation is
 * null.
 */
class ShareCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    ShareCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void a(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new ShareTask(this, args));
        }
    }
}
