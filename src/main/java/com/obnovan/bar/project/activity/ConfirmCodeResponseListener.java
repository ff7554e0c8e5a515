/*
 * Volley success callback for the sent-code confirmation, run against the EnterSentCodeActivity it
 * was built with. It reads the reply's status and, on success, decodes the token's payload. It
 * then replaces every stored user with one built from that payload and the encrypted token, and
 * moves to MasterNavigation, closing both sign-in screens. The progress dialog is dismissed at the
 * end after either status and after a caught exception.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.user.db.User;
import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

import java.io.UnsupportedEncodingException;

/**
 * Handles the reply to the sent code: status "0" shows the server's detail; status "1" stores the
 * user with the encrypted token and opens MasterNavigation, which sends a member without a
 * completed sign-up on to EnterReferNumberActivity.
 */
class ConfirmCodeResponseListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final EnterSentCodeActivity activity;

    ConfirmCodeResponseListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        try {
            String status = response.getString("status");
            // A missing "detail" or "Token" becomes "" instead of throwing. An empty token splits
            // into one part, so reading part 1 throws ArrayIndexOutOfBoundsException, which is
            // caught: nothing is stored and the screen stays open.
            String detail = response.has("detail") ? response.getString("detail") : "";
            String token = response.has("Token") ? response.getString("Token") : "";
            Log.i("status", status);
            // A status other than "0" or "1" does nothing beyond dismissing the progress dialog.
            if (status.equals("0")) {
                activity.dialogHelper.showCustomDialog(detail);
            } else if (status.equals("1")) {
                // The token is a JWT; its second part is URL-safe Base64 JSON with "mobile" and "_id".
                String decoded = new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE), "UTF-8");
                org.json.JSONObject payload = new org.json.JSONObject(decoded);

                // Only the account now signing in is kept.
                activity.retrieverHelper = new UserDbHelper(activity);
                // The user list is read only to check for existing rows before they are all
                // deleted.
                activity.callList = activity.retrieverHelper.getUsers(null, null);
                if (activity.callList.size() != 0) {
                    activity.retrieverHelper.deleteAllUsers();
                }
                // The stored token is CryptoHelper.encrypt of the whole raw token, not of the
                // decoded payload. The id and mobile come from the payload.
                activity.users = activity.retrieverHelper.buildUserList(payload.getString("_id"), payload.getString("mobile"), null, CryptoHelper.encrypt(token));
                for (User user : activity.users) {
                    activity.retrieverHelper.insertUser(user);
                }

                // The new screen starts before this one finishes, so the code screen is not left
                // on the back stack. The phone-number screen is closed through its static instance
                // only when one is held.
                activity.startActivity(new Intent(activity, MasterNavigation.class));
                activity.finish();
                if (EnterPhoneNumberActivity.activeInstance != null) {
                    EnterPhoneNumberActivity.activeInstance.finish();
                }
            }
        } catch (org.json.JSONException | UnsupportedEncodingException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Runs after both statuses and after caught parse failures, so the spinner does not stay
        // on in those cases.
        activity.progressDialog.dismiss();
    }
}
