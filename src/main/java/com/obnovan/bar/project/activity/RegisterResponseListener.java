package com.obnovan.bar.project.activity;

/**
 * Handles the registration reply; only status "0" gets a visible response.
 */
class RegisterResponseListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity regActivity) {
        activity = regActivity;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        try {
            String status = response.getString("status");
            String detail = response.getString("detail");

            if (status.equals("0")) {
                // Request denied by server
                activity.dialogHelper.a(detail);
            }

            // The result of this comparison is never used.
            status.equals("1");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
