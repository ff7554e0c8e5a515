/*
 * Socket.IO listener that posts each event's arguments to the UI thread as a StreamLoadRunnable,
 * doing nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class StreamLoadListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    StreamLoadListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new StreamLoadRunnable(this, arguments));
    }
}
