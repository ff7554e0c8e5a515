/*
 * Clears the fragment's source hint text and closes the search dialog without picking a city.
 */
package app.ui.listeners;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RouteMapFragment fragment;

    DismissClickListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sourceDetailHint = "";
        fragment.searchDialog.dialog.dismiss();
    }
}
