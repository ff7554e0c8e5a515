/*
 * Handles the send-code response. Status "0" shows the detail text in the activity's message
 * dialog. Status "1" opens EnterSentCodeActivity with the detail and the activity's mobileNumber
 * as extras. Any other status does neither. The progress dialog is dismissed after every response,
 * including one with missing keys.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;

class PhoneSendCodeCallback implements com.android.volley.Response.Listener<org.json.JSONObject>
{
    final EnterPhoneNumberActivity activity;

    PhoneSendCodeCallback(EnterPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(org.json.JSONObject response)
    {
        try {
            String status = response.getString("status");
            String detail = response.getString("detail");

            if (status.equals("0"))
                activity.dialogHelper.showMessage(detail);

            if (status.equals("1"))
            {
                Intent intent = new Intent(activity, EnterSentCodeActivity.class);
                intent.putExtra("strDetail", detail);
                intent.putExtra("phoneNumber", activity.mobileNumber);

                activity.startActivity(intent);
            }
        }
        catch (org.json.JSONException e)
        {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
