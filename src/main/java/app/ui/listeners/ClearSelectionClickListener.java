/*
 * Sets the chosen detail hint to an empty string and closes the host's search dialog, leaving the
 * other selection fields as they were.
 */
package app.ui.listeners;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final RouteMapFragment host;

    ClearSelectionClickListener(RouteMapFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.sourceDetailHint = ""; //not selected anything
        host.searchDialog.dialog.dismiss();
    }
}
