/*
 * Checks the admin login form on click and starts AdminLoginTask only when both fields are
 * non-empty, the username passes the Iranian mobile check and the password has at least 4
 * characters. Otherwise it shows the message for the first check that fails.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class LoginAdminClickListener implements View.OnClickListener {
    final LoginActivityAdmin activity;

    LoginAdminClickListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed before checking, so a password of "  ab  " counts as 2
        // characters.
        activity.username = activity.phoneEdit.getText().toString().trim();
        activity.userPassword = activity.passwordEdit.getText().toString().trim();
        // The checks run in order: a valid phone with an empty password gets "please enter the
        // information", not the length message.
        if (Validator.isNotEmpty(activity.username) && Validator.isNotEmpty(activity.userPassword)) {
            if (Validator.isIranMobile(activity.username)) {
                // Passwords shorter than 4 characters get "password must be 4 characters or more";
                // a failed phone check shows "phone number is wrong".
                if (activity.userPassword.length() >= 4) {
                    activity.new AdminLoginTask().execute();
                } else {
                    activity.messageBox.showCustomDialog("رمز عبور باید 4 کاراکتر یا بیشتر باشد.");
                }
            } else {
                activity.messageBox.showCustomDialog("شماره تلفن اشتباه است.");
            }
        } else {
            activity.messageBox.showCustomDialog("لطفاً اطلاعات را وارد کنید.");
        }
    }
}
