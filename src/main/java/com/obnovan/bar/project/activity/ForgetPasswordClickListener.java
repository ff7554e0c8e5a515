/*
 * Opens the forgotten-password screen from the login screen and finishes the login activity, so
 * Back from the new screen does not return to login.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
