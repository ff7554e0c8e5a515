package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

/**
 * On a network error during login, shows a connection error and closes the progress dialog.
 */
class LoginErrorListener implements c.a.a.s.a_2 {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x ex) {
        Log.i("post", "error : " + ex.getMessage());
        activity.messageBox.showCustomDialog(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
