/*
 * Volley error listener for EnterReferNumberActivity's request. It logs the error message, passes
 * the connection-error string resource to dialogHelper.a, and dismisses the activity's progress
 * dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class ReferNumberErrorHandler implements com.android.volley.Response.ErrorListener {
    final EnterReferNumberActivity activity;

    ReferNumberErrorHandler(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.i("post", "error : " + error.getMessage());
                activity.dialogHelper.a(activity.getResources().getString(R.string.str_connect_error));
                activity.progressDialog.dismiss();
            }
}
