package com.obnovan.bar.project.activity;

/**
 * Event listener that hands address updates to AddressUpdateRunnable.
 */
class ViewUpdateListenerA implements d.b.c.a_2.a_3
{
    final MasterNavigation navigation;

    ViewUpdateListenerA(MasterNavigation navigation)
    {
        this.navigation = navigation;
    }

    /**
     * Forwards the event to the UI thread; ignored when navigation is null.
     */
    public void a(final Object... arguments)
    {
        if (navigation != null)
            navigation.runOnUiThread(new AddressUpdateRunnable(this, arguments));
    }
}
