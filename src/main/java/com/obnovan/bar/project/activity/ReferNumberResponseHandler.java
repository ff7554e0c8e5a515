/*
 * Handles the server's JSON reply to the refer-number submission. A "status" of "0" passes the
 * reply's "detail" text to dialogHelper.a. A status of "1" opens MasterNavigation and finishes
 * this activity and any earlier sign-up screens still held in static fields. The progress dialog
 * is dismissed after either branch, after any other status, and after a JSONException.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;

import app.ui.listeners.GuestHomeFragment;

class ReferNumberResponseHandler implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final EnterReferNumberActivity activity;
    /**
     * This field is kept between responses. A reply without "detail" reuses the previous text,
     * which is null until some reply has carried one.
     */
    String detail;

    ReferNumberResponseHandler(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onResponse(org.json.JSONObject response) {

                try {
                    String success_state = response.getString("status");
                    if (response.has("detail")) {
                        detail = response.getString("detail");
                    }
                    Log.i("status", success_state);
                    // Status is compared as text, so only "0" and "1" lead to any action.
                    if (success_state.equals("0")) {
                        activity.dialogHelper.a(detail);
                    } else if (success_state.equals("1")) {

                        Intent intent = new Intent(activity, MasterNavigation.class);
                        activity.startActivity(intent);
                        activity.finish();
                        // The earlier sign-up screens are finished where they are still there: an
                        // app started again from the launcher comes here without them.
                        if (EnterSentCodeActivity.activeInstance != null)
                            EnterSentCodeActivity.activeInstance.finish();
                        if (EnterPhoneNumberActivity.activeInstance != null)
                            EnterPhoneNumberActivity.activeInstance.finish();
                        if (GuestHomeFragment.activity != null)
                            GuestHomeFragment.activity.finish();
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                Log.i("post", "response : " + response);
                activity.progressDialog.dismiss();
            }
}
