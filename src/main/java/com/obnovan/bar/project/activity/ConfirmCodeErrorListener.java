/*
 * Volley error callback for the sent-code confirmation. It uses the dialog helper and progress
 * dialog held by EnterSentCodeActivity, so the activity must set both before it sends the request.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

/**
 * Network failure while confirming the sent code: shows the connection error and closes the
 * progress dialog.
 */
class ConfirmCodeErrorListener implements com.android.volley.Response.ErrorListener {
    final EnterSentCodeActivity activity;

    ConfirmCodeErrorListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showCustomDialog(activity.getString(R.string.str_connect_error));
        // The progress dialog is dismissed after the message, so the spinner clears on every
        // network failure.
        activity.progressDialog.dismiss();
    }
}
