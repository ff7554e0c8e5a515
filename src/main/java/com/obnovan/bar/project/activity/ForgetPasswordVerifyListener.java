/*
 * Handles the verification reply. Status "0" passes detail to dialogHelper.a, status "1" moves the
 * screen to the password-change step, and the progress dialog is closed in every case.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class ForgetPasswordVerifyListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final ForgetPasswordActivity activity;

    ForgetPasswordVerifyListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        try {
            String status = response.getString("status");
            String detail = response.getString("detail");

            if (status.equals("0")) {
                // Request denied by server
                activity.dialogHelper.a(detail);
            } else if (status.equals("1")) {
                // Request verified by server
                activity.resetPasswordLayout.setVisibility(View.VISIBLE);
                activity.registerButton.setVisibility(View.GONE);
                activity.enterButton.setVisibility(View.VISIBLE);
                // Disabling the phone field keeps the verified number fixed for the change step
                // that follows.
                activity.phoneField.setEnabled(false);

                // The new click listener receives this listener rather than the activity. Each
                // status "1" reply sets a fresh one, replacing any earlier listener.
                activity.enterButton.setOnClickListener(new ForgetPasswordChangeListener(this));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
