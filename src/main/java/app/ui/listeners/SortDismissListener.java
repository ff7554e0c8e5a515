/*
 * When the city dialog closes, calls filterByPrefix with an empty string on its adapter, dropping
 * the prefix typed while it was open.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class SortDismissListener implements DialogInterface.OnDismissListener {
    final UserInfoFragment owner;
    final CitySearchAdapter dismissCallback;

    SortDismissListener(UserInfoFragment owner, CitySearchAdapter dismissCallback)
    {
        this.owner = owner;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        dismissCallback.filterByPrefix("");
    }
}
