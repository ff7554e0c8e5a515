/*
 * Volley error listener for EnterReferNumberActivity that only logs the error's text; it shows
 * nothing and leaves the activity untouched.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class ReferErrorCallback implements com.android.volley.Response.ErrorListener
{
    final EnterReferNumberActivity activity;

    ReferErrorCallback(EnterReferNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        Log.i("_rsp1", error.toString());
    }
}
