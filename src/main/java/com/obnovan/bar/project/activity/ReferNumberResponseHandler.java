package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;

import app.ui.listeners.GuestHomeFragment;

/**
 * A status of "0" shows the server detail. A status of "1" opens MasterNavigation and closes the
 * earlier sign-up screens.
 */
class ReferNumberResponseHandler implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final EnterReferNumberActivity activity;
    String detail;

    ReferNumberResponseHandler(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onResponse(org.json.JSONObject response) {

                try {
                    String success_state = response.getString("status");
                    if (response.has("detail")) {
                        // detail keeps its old value when the key is missing, so an earlier
                        // message can be shown again.
                        detail = response.getString("detail");
                    }
                    Log.i("status", success_state);
                    if (success_state.equals("0")) {
                        activity.dialogHelper.a(detail);
                    } else if (success_state.equals("1")) {

                        Intent intent = new Intent(activity, MasterNavigation.class);
                        activity.startActivity(intent);
                        activity.finish();
                        // These static references must still be set, otherwise the call throws out
                        // of the handler before the dialog is dismissed.
                        EnterSentCodeActivity.activeInstance.finish();
                        EnterPhoneNumberActivity.activeInstance.finish();
                        GuestHomeFragment.activity.finish();
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                Log.i("post", "response : " + response);
                // Always reached unless a non-JSON exception escapes, so the progress dialog
                // closes on every status.
                activity.progressDialog.dismiss();
            }
}
