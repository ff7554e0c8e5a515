package app.ui.listeners;

import android.view.View;

/**
 * Opens the vehicle search of the tariff screen.
 */
class ShowClickListener implements View.OnClickListener {
    final TariffFragment fragment;

    ShowClickListener(TariffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showVehicleSearch();
    }
}
