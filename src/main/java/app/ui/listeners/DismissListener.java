/*
 * When the dialog closes, the city adapter's prefix filter is reset to the empty string, so the
 * text typed during this opening does not carry over.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class DismissListener implements DialogInterface.OnDismissListener {
    final RouteMapFragment fragment;
    final CitySearchAdapter adapter;

    DismissListener(RouteMapFragment fragment, CitySearchAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.filterByPrefix("");
    }
}
