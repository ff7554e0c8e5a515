/*
 * Volley error callback for the login request: it logs the error, shows the connection-error
 * string in the activity's message dialog and dismisses the progress dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ex) {
        Log.i("post", "error : " + ex.getMessage());
        activity.messageBox.showCustomDialog(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
