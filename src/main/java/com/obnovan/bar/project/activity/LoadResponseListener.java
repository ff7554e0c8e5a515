/*
 * Socket.IO listener that posts every event's arguments to the UI thread as a
 * LoadResponseRunnable; when navigation is null the event is dropped.
 */
package com.obnovan.bar.project.activity;

class LoadResponseListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    LoadResponseListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new LoadResponseRunnable(this, arguments));
    }
}
