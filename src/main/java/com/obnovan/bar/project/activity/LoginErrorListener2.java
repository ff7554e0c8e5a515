/*
 * Volley error callback for the admin login request. It logs the error message, passes the
 * connection-error string to activity.messageBox, and dismisses the progress dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class LoginErrorListener2 implements com.android.volley.Response.ErrorListener {

    final LoginActivityAdmin activity;

    LoginErrorListener2(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("post", "error : " + error.getMessage());

        activity.messageBox.a(activity.getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }

}
