/*
 * On click, asks the fragment to show its vehicle search.
 */
package app.ui.listeners;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
    final RequestFragment fragment;

    ShowClickListener(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showVehicleSearch();
    }
}
