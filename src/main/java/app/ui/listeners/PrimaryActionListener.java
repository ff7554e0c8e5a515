/*
 * Click handler that only forwards to showVehicleDialog on the FilterFragment passed at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

class PrimaryActionListener implements View.OnClickListener {
    private final FilterFragment host;

    PrimaryActionListener(FilterFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showVehicleDialog();
    }
}
