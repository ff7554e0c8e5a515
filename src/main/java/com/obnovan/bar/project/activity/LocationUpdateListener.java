package com.obnovan.bar.project.activity;

/**
 * Event listener that hands location payloads to LocationUpdateRunnable.
 */
class LocationUpdateListener implements d.b.c.a_2.a_3
{
    final MasterNavigation navigation;

    LocationUpdateListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    /**
     * Forwards the event to the UI thread; ignored when navigation is null.
     */
    public void a(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new LocationUpdateRunnable(this, arguments));
    }
}
