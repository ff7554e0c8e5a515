/*
 * Volley error callback for the phone-number screen: it logs the error message, shows the
 * activity's error dialog and then dismisses the progress dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class EnterPhoneErrorListener implements com.android.volley.Response.ErrorListener {
    final EnterPhoneNumberActivity activity;

    EnterPhoneErrorListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ex) {
        Log.i("post", "error : " + ex.getMessage());
        activity.dialogHelper.showErrorDialog();
        activity.progressDialog.dismiss();
    }
}
