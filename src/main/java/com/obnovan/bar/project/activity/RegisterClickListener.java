/*
 * Validates the sign-up form. When the phone, password and repeated password all pass, it starts
 * the activity's SignUpTask; otherwise it reports exactly one problem.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity regActivity) {
        activity = regActivity;
    }

    @Override
    public void onClick(View view) {
        // Get the values
        activity.phoneNumber = activity.phoneField.getText().toString().trim();
        // The trimmed values are stored on the activity. RegisterResponseListener later passes
        // phoneNumber and password from there to LoginActivity.
        activity.password = activity.passwordField.getText().toString().trim();
        activity.repeatPassword = activity.repeatPasswordField.getText().toString().trim();

        // Check validity of inputs
        if (Validator.isIranMobile(activity.phoneNumber) && Validator.isNumericCode(activity.password) && Validator.isEqual(activity.password, activity.repeatPassword)) {
            // Request registration from server
            activity.new SignUpTask().execute();
        } else {
            // Show input errors to user
            if (activity.phoneNumber.isEmpty()) {
                // Empty fields are checked first, in form order, and only the first empty one gets
                // an inline error and focus.
                activity.phoneField.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                activity.phoneField.requestFocus();
            } else if (activity.password.isEmpty()) {
                // A non-empty but invalid phone with an empty password gets only this password
                // error. The phone rule is reported once all fields are filled.
                activity.passwordField.setError("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                activity.passwordField.requestFocus();
            } else if (activity.repeatPassword.isEmpty()) {
                activity.repeatPasswordField.setError("\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                activity.repeatPasswordField.requestFocus();
            } else {
                // With every field filled, the first failing rule, in the same order as the
                // success test, picks the single message passed to dialogHelper.a. For example, a
                // valid phone with a password that fails isNumericCode gets the
                // password_validation text.
                if (!Validator.isIranMobile(activity.phoneNumber)) {
                    activity.dialogHelper.a("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a .");
                } else if (!Validator.isNumericCode(activity.password)) {
                    activity.dialogHelper.a(activity.getString(R.string.password_validation));
                } else if (!Validator.isEqual(activity.password, activity.repeatPassword)) {
                    activity.dialogHelper.a("\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632\u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a .");
                }
            }
        }
    }
}
