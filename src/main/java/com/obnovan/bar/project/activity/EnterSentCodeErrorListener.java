/*
 * Handles a failed Volley request for EnterSentCodeActivity by logging the error message, showing
 * the connection-error string through the activity's dialog helper and dismissing the progress
 * dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class EnterSentCodeErrorListener implements Response.ErrorListener {
    final EnterSentCodeActivity activity;

    EnterSentCodeErrorListener(EnterSentCodeActivity enterSentCodeActivity) {
        this.activity = enterSentCodeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError networkException) {
        Log.i("post", "error : "+ networkException.getMessage());
        this.activity.dialogHelper.showMessage(this.activity.getString(R.string.str_connect_error));
        // Dismissed on the error path too, so the spinner does not stay up after a failed request.
        this.activity.progressDialog.dismiss();
    }
}
