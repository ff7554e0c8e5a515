/*
 * Dismiss listener that passes an empty prefix to its CitySearchAdapter each time its dialog
 * closes, so a typed filter does not stay on the adapter.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class FilterDismissListener2 implements DialogInterface.OnDismissListener{

    final RequestFragment2 screen;
    final CitySearchAdapter filterAdapter;

    FilterDismissListener2(RequestFragment2 screen, CitySearchAdapter filterAdapter){
        this.screen = screen;
        this.filterAdapter = filterAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        filterAdapter.filterByPrefix("");
    }

}
