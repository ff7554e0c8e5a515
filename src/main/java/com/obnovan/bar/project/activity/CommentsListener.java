/*
 * Socket.IO listener that posts each event's arguments to the UI thread as a CommentsRunnable,
 * doing nothing when navigation is null.
 */
package com.obnovan.bar.project.activity;

class CommentsListener implements io.socket.emitter.Emitter.Listener
{
    final MasterNavigation navigation;

    CommentsListener(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    public void call(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new CommentsRunnable(this, arguments));
    }
}
