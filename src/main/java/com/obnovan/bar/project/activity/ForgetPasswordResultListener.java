/*
 * Reads status and detail from the server's JSON reply. It hands detail to dialogHelper.a for
 * status "0" and to dialogHelper.d for "1", and any other status shows nothing.
 */
package com.obnovan.bar.project.activity;

class ForgetPasswordResultListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final ForgetPasswordActivity activity;

    ForgetPasswordResultListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        try {
            String status = response.getString("status");
            // Both keys are read before branching, so a reply without detail skips both branches,
            // even when status is "1".
            String detail = response.getString("detail");

            if (status.equals("0")) {
                // Request denied by server
                activity.dialogHelper.a(detail);
            } else if (status.equals("1")) {
                // Request confirmed by server
                activity.dialogHelper.d(detail);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the progress dialog closes even when a key is missing.
        activity.progressDialog.dismiss();
    }
}
