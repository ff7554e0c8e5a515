/*
 * Stores the destination address texts at the current destination index, then checks that
 * province, city and address are filled and a city code is known before marking the destination;
 * otherwise it shows the dialog for what is missing.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class AddItemClickListener implements View.OnClickListener {
    final RouteMapFragment owner;
    AddItemClickListener(RouteMapFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (RouteMapFragment.destinationLocked) {
            if (RouteMapFragment.destinationIndex == 0)
                RouteMapFragment.destDetail = RouteMapFragment.destAddressEdit.getText().toString();
            // List.add at destinationIndex inserts and shifts later entries; an index above the
            // list size throws IndexOutOfBoundsException.
            RouteMapFragment.destDetails.add(RouteMapFragment.destinationIndex, RouteMapFragment.destAddressEdit.getText().toString());
        }
        if (RouteMapFragment.destinationIndex == 0)
            RouteMapFragment.destinationAddress = owner.destDetailEdit.getText().toString();
        // Both lists are written before validation, so a click that then fails validation still
        // leaves its inserted entry.
        RouteMapFragment.destAddresses.add(RouteMapFragment.destinationIndex, owner.destDetailEdit.getText().toString());
        // Validate destination address
        if (Validator.isNotEmpty(RouteMapFragment.destProvinceText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.destCityText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.destAddressEdit.getText().toString())) {
            // With all three fields filled but no city code, the second dialog is shown and no
            // marker is placed.
            if (Validator.isNotEmpty(RouteMapFragment.destCityCode)) {
                RouteMapFragment.markDestinationAt(owner, RouteMapFragment.destinationIndex);
            } else {
                owner.loadingDialog.showCustomDialog("شهر مقصد نامشخص است .");
            }
        } else {
            owner.loadingDialog.showCustomDialog("اطلاعات مقصد را وارد کنید .");
        }
    }
}
