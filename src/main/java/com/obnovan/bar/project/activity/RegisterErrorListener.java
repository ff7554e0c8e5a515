/*
 * Volley error callback for RegisterActivity: it logs the error message, shows the
 * connection-error string through the activity's dialogHelper and then dismisses its progress
 * dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterErrorListener(final RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError e) {

        Log.i("post","error : " +e.getMessage());
        activity.dialogHelper.showMessage(activity.getString(R.string.str_connect_error));
        // Dismissed unconditionally, so progressDialog must already exist when any request error
        // arrives.
        activity.progressDialog.dismiss();
    }
}
