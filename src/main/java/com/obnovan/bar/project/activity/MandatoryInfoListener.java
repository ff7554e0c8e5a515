/*
 * Socket.IO listener that posts every event's arguments to the UI thread as a
 * MandatoryInfoRunnable; when navigation is null the event is dropped.
 */
package com.obnovan.bar.project.activity;

class MandatoryInfoListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    MandatoryInfoListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new MandatoryInfoRunnable(this, arguments));
    }
}
