/*
 * Socket.IO listener that posts each event's arguments to the UI thread as a RequestTypeUpdater,
 * skipping the post when navigation is null.
 */
package com.obnovan.bar.project.activity;

class ViewUpdateListenerB implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    ViewUpdateListenerB(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new RequestTypeUpdater(this, arguments));
    }
}
