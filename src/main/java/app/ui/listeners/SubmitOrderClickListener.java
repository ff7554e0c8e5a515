package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class SubmitOrderClickListener implements View.OnClickListener{

    private final MapSearchFragment owner;

    SubmitOrderClickListener(MapSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // When the destination is locked, the address text is stored per destination index; index
        // 0 also fills the single-destination field.
        if (MapSearchFragment.destinationLocked) {
            if (MapSearchFragment.destinationIndex == 0)
                MapSearchFragment.destDetail = MapSearchFragment.destAddressEdit.getText().toString();

            // add at an index shifts later entries rather than replacing, so repeated submits for
            // one index grow the list.
            MapSearchFragment.destDetails.add(MapSearchFragment.destinationIndex,MapSearchFragment.destAddressEdit.getText().toString());
        }

        if (MapSearchFragment.destinationIndex == 0)
            MapSearchFragment.destinationAddress = owner.destDetailEdit.getText().toString();

        MapSearchFragment.destAddresses.add(MapSearchFragment.destinationIndex,owner.destDetailEdit.getText().toString());

        // Province, city and address must all be filled, and the city must also have a resolved
        // code, before the destination is submitted.
        if(Validator.isNotEmpty(MapSearchFragment.destProvinceText.getText().toString()) &&
                Validator.isNotEmpty(MapSearchFragment.destCityText.getText().toString()) &&
                Validator.isNotEmpty(MapSearchFragment.destAddressEdit.getText().toString()))
            if (Validator.isNotEmpty(MapSearchFragment.destCityCode))
                MapSearchFragment.submitDestination(owner,MapSearchFragment.destinationIndex);
            else
                owner.loadingDialog.showCustomDialog("شهر مقصد نامشخص است .");
        else
            owner.loadingDialog.showCustomDialog("اطلاعات مقصد را وارد کنید .");
    }
}
