/*
 * Socket.IO listener that posts each event's arguments to the UI thread as a LastLoadRunnable,
 * doing nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class LastLoadListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    LastLoadListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new LastLoadRunnable(this, arguments));
    }
}
