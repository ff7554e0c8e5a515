package com.obnovan.bar.project.activity;

/**
 * Handles the registration reply: status "0" shows the server's message, status "1" signs the new
 * member in (LoginActivity, "fromSignUp").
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

            // Registered: the login screen signs in at once with the mobile and password
            if (status.equals("1")) {
                android.content.Intent intent = new android.content.Intent(activity, LoginActivity.class);
                intent.putExtra("source", "fromSignUp");
                intent.putExtra("phoneNumber", activity.phoneNumber);
                intent.putExtra("password", activity.password);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
