package com.obnovan.bar.project.activity;

import android.view.View;

class PhoneContinueClickListener implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    PhoneContinueClickListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // continue button clicked: request a login code for the typed mobile number
        activity.pendingAction = "code";
        // Trimmed so spaces around the number are not sent.
        activity.mobileNumber = activity.phoneField.getText().toString().trim();
        activity.new LoginTask().execute();
    }
}
