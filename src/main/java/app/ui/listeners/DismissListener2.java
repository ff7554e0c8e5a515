/*
 * Responds to a dialog being dismissed by calling filterByPrefix with an empty string on the
 * CitySearchAdapter given at construction. The dialog argument is not read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class DismissListener2 implements DialogInterface.OnDismissListener {

    private final RequestFragment2 parent;
    private final CitySearchAdapter callback;

    DismissListener2(RequestFragment2 parent, CitySearchAdapter callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.filterByPrefix("");
    }
}
