/*
 * On each text change, runs Validator.isIranMobile on the phone field. When the number passes, it
 * enables the continue button with the active yellow background; otherwise it disables the button
 * and uses the inactive background.
 */
package com.obnovan.bar.project.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

class PhoneNumberTextWatcher implements  TextWatcher {

    final EnterPhoneNumberActivity activity;

    PhoneNumberTextWatcher(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged does any work; the before and after callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        if (Validator.isIranMobile(activity.phoneField.getText().toString())) {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp));
            activity.continueButton.setEnabled(true);
        } else {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp_inactive));
            activity.continueButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
