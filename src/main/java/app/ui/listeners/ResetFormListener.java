/*
 * Puts RequestFragment2's vehicle selection back to its unselected look: padding removed, the
 * expandable vehicle list shown, and the selected-vehicle text hidden and emptied.
 */
package app.ui.listeners;

import android.view.View;

class ResetFormListener implements View.OnClickListener {
    private final RequestFragment2 host;

    ResetFormListener(RequestFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.vehicleSelectLayout.setPadding(0, 0, 0, 0);
        host.vehicleExpandLayout.show();
        host.selectedVehicleText.setVisibility(View.GONE);
        host.selectedVehicleText.setText("");
    }
}
