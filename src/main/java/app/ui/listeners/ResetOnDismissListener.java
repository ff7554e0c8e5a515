/*
 * Dismiss handler that passes an empty string to CitySearchAdapter.filterByPrefix each time the
 * attached filter dialog closes, so the next search starts from that reset filter.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    private final FilterFragment searchDialog;
    private final CitySearchAdapter callback;

    ResetOnDismissListener(FilterFragment searchDialog, CitySearchAdapter callback) {
        this.searchDialog = searchDialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.filterByPrefix("");
    }
}
