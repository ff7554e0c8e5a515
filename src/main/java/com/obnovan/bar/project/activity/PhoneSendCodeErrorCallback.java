/*
 * On a Volley error, logs the error message, shows the str_connect_error string in the activity's
 * message dialog and dismisses its progress dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

class PhoneSendCodeErrorCallback implements com.android.volley.Response.ErrorListener
{
    final EnterPhoneNumberActivity activity;

    PhoneSendCodeErrorCallback(EnterPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessage(activity.getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
