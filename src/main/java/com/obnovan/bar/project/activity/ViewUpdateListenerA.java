/*
 * Socket.IO listener that posts each event's arguments to the UI thread as an
 * AddressUpdateRunnable, skipping the post when navigation is null.
 */
package com.obnovan.bar.project.activity;

class ViewUpdateListenerA implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    ViewUpdateListenerA(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new AddressUpdateRunnable(this, arguments));
    }
}
