/*
 * Volley response listener that logs the whole JSON response and reads status and detail. A
 * missing key only prints a stack trace, and nothing is passed to the activity.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class ReferRdpCallback implements com.android.volley.Response.Listener<org.json.JSONObject>
{
    final EnterReferNumberActivity activity;

    ReferRdpCallback(EnterReferNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        Log.i("_rdp", response.toString());
        try {
            response.getString("status") ;
            response.getString("detail");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
