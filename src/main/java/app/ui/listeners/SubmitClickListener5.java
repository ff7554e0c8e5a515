/*
 * On submit, saves the source address texts into RouteMapFragment's statics, then requires
 * province, city and address text plus a city code before calling markSource; any gap shows a
 * dialog instead.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class SubmitClickListener5 implements View.OnClickListener {
    final RouteMapFragment owner;
    SubmitClickListener5(RouteMapFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // sourceDetail changes only while sourceLocked is true; sourceAddress below is overwritten
        // on every click, even when validation then fails.
        if (RouteMapFragment.sourceLocked) {
            RouteMapFragment.sourceDetail = RouteMapFragment.sourceAddressEdit.getText().toString();
        }
        RouteMapFragment.sourceAddress = owner.sourceDetailEdit.getText().toString();
        // Validate source address
        if (Validator.isNotEmpty(RouteMapFragment.sourceProvinceText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.sourceCityText.getText().toString()) &&
                Validator.isNotEmpty(RouteMapFragment.sourceAddressEdit.getText().toString())) {
            // Filled fields without a city code give the second dialog, and markSource is not
            // called.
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
