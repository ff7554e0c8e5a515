/*
 * Handles a Volley JSON response by reading the number under detail.callcenter and starting an
 * ACTION_VIEW intent with a tel: URI for it. The activity's progress dialog is dismissed after
 * every response.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.net.Uri;

class CallCenterCallback implements com.android.volley.Response.Listener<org.json.JSONObject>
{
    final EnterPhoneNumberActivity activity;

    CallCenterCallback(EnterPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        try {
            String status  = response.getString("status");
            String callCenter  = response.getJSONObject("detail").getString("callcenter");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + callCenter));
            activity.startActivity(intent);
        }
        catch (org.json.JSONException e)
        {
            e.printStackTrace();
        }

        // Sits outside the try, so the dialog also closes when a missing status or callcenter key
        // throws before the intent starts.
        activity.progressDialog.dismiss();
    }
}
