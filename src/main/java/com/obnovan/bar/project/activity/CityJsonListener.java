/*
 * Socket.IO listener that posts each event's arguments to the UI thread as a CityJsonRunnable,
 * doing nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class CityJsonListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    CityJsonListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new CityJsonRunnable(this, arguments));
    }
}
