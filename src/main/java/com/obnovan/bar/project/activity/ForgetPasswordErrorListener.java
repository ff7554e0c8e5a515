/*
 * Handles a Volley failure for ForgetPasswordActivity. It logs the message, hands the
 * str_connect_error text to dialogHelper.a, then dismisses progressDialog, so that dialog must
 * have been created first.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class ForgetPasswordErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordErrorListener(ForgetPasswordActivity act) {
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
