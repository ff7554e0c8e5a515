/*
 * Handles a successful call-request reply for EnterSentCodeActivity by showing the server's
 * "detail" text in the activity's custom dialog and closing its progress dialog.
 */
package com.obnovan.bar.project.activity;

class CallRequestSuccessListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final EnterSentCodeActivity activity;
    CallRequestSuccessListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        try {
            String status = response.getString("status");//api response
            String detail = response.getString("detail");//server message
            activity.dialogHelper.showCustomDialog(detail);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so a missing key still closes the progress dialog.
        activity.progressDialog.dismiss();
    }
}
