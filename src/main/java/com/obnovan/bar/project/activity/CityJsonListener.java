package com.obnovan.bar.project.activity;

/**
 * Event listener that forwards city data to CityJsonRunnable.
 */
class CityJsonListener implements d.b.c.a_2.a_3
{
    final MasterNavigation navigation;

    CityJsonListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    /**
     * Receives the socket event and hops to the UI thread; drops the event once navigation is
     * null.
     */
    public void a(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new CityJsonRunnable(this, arguments));
    }
}
