/*
 * Stores the destination text typed in a RouteMapFragment. If the province, city and address
 * fields are filled and a city code is known, it calls markDestinationAt for the current
 * destination index; otherwise it shows a dialog asking for the destination details or reporting
 * an unknown city.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class SubmitOrderClickListener implements View.OnClickListener{

    private final RouteMapFragment owner;

    SubmitOrderClickListener(RouteMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Index 0 also fills the scalar fields destDetail and destinationAddress; every index
        // inserts into destDetails and destAddresses at that position.
        if (RouteMapFragment.destinationLocked) {
            if (RouteMapFragment.destinationIndex == 0)
                RouteMapFragment.destDetail = RouteMapFragment.destAddressEdit.getText().toString();

            RouteMapFragment.destDetails.add(RouteMapFragment.destinationIndex,RouteMapFragment.destAddressEdit.getText().toString());
        }

        if (RouteMapFragment.destinationIndex == 0)
            RouteMapFragment.destinationAddress = owner.destDetailEdit.getText().toString();

        // The texts are stored before validation, so they are kept even when a dialog is shown
        // below.
        RouteMapFragment.destAddresses.add(RouteMapFragment.destinationIndex,owner.destDetailEdit.getText().toString());

        if(Validator.isNotEmpty(RouteMapFragment.destProvinceText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.destCityText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.destAddressEdit.getText().toString()))
            if (Validator.isNotEmpty(RouteMapFragment.destCityCode))
                RouteMapFragment.markDestinationAt(owner,RouteMapFragment.destinationIndex);
            else
                owner.loadingDialog.showCustomDialog("شهر مقصد نامشخص است .");
        else
            owner.loadingDialog.showCustomDialog("اطلاعات مقصد را وارد کنید .");
    }
}
