package com.obnovan.bar.project.activity;

/**
 * Callback for an event whose arguments are ignored; it always shows the connection-error UI.
 */
class MasterNavigationUiCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    MasterNavigationUiCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... objects) {
        // Marshals to the UI thread because the callback may fire on a background thread.
        if (activity != null)
            activity.runOnUiThread(new ConnectionErrorSnackbarRunnable(this));
    }

}
