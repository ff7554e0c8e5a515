/*
 * When a Volley request fails, logs the error message, passes the str_connect_error string to
 * dialogHelper.a, and dismisses the activity's progressDialog, which must already exist.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class ForgetPasswordConnectionErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordConnectionErrorListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        // Present error to user
        activity.dialogHelper.a(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
