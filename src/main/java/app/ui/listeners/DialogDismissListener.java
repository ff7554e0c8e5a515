/*
 * When the dialog it is attached to is dismissed, calls filterByPrefix with an empty prefix on the
 * given CitySearchAdapter, so no typed text is applied as a filter.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FilterFragment fragment;
    final CitySearchAdapter callback;
    DialogDismissListener(FilterFragment fragment, CitySearchAdapter callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.filterByPrefix("");
    }
}
