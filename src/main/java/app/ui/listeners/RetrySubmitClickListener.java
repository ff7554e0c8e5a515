/*
 * On click, saves the source address texts into RouteMapFragment's static fields, then checks that
 * province, city and address are filled and a city code is known before calling markSource;
 * otherwise it shows the matching dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class RetrySubmitClickListener implements View.OnClickListener {
    final RouteMapFragment owner;
    RetrySubmitClickListener(RouteMapFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // sourceDetail is only refreshed while the source is locked, but sourceAddress is written
        // on every click, before validation runs.
        if (RouteMapFragment.sourceLocked) {
            RouteMapFragment.sourceDetail = RouteMapFragment.sourceAddressEdit.getText().toString();
        }
        RouteMapFragment.sourceAddress = owner.sourceDetailEdit.getText().toString();
        // Validate source address
        if (Validator.isNotEmpty(RouteMapFragment.sourceProvinceText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.sourceCityText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.sourceAddressEdit.getText().toString())) {
            // With all three fields filled but no city code, the second dialog is shown and the
            // source isn't marked.
            if (Validator.isNotEmpty(RouteMapFragment.sourceCityCode)) {
                owner.markSource();
            } else {
                owner.loadingDialog.showCustomDialog("شهر مبدأ نامشخص است .");
            }
        } else {
            owner.loadingDialog.showCustomDialog("اطلاعات مبدأ را وارد کنید .");
        }
    }
}
