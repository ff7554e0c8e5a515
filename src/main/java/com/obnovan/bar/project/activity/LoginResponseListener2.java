/*
 * Handles the admin login reply. Status "0" passes the server's detail text to
 * activity.messageBox. Status "1" decodes the token payload, replaces the stored users with one
 * built from it, and opens MasterNavigation. The progress dialog is dismissed after either status
 * and also after a JSONException.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.obnovan.bar.project.javaClass.CryptoHelper;

import app.user.db.User;
import app.user.db.UserDbHelper;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

class LoginResponseListener2 implements com.android.volley.Response.Listener<JSONObject> {

    final LoginActivityAdmin activity;

    LoginResponseListener2(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            String status = response.getString("status");
            // A missing "Token" or "detail" falls back to an empty string, but "status" is
            // required.
            String token = (response.has("Token") == true) ? response.getString("Token") : "";
            String message = (response.has("detail") == true) ? response.getString("detail") : "";

            // Status is compared as text, so any value other than "0" or "1" only dismisses the
            // dialog.
            if (status.equals("0")) {
                activity.messageBox.a(message);
            } else if (status.equals("1")) {

                // The encrypted form is the one that gets stored; the raw token is used only to
                // read the payload below.
                String encryptedToken = CryptoHelper.encrypt(token);

                // Splits on a literal dot. For example, "h.p.s" gives ["h","p","s"], and split[1]
                // ("p") is decoded as URL-safe Base64.
                String[] split = token.split("\\.");

                // A token without a dot throws ArrayIndexOutOfBoundsException, which the JSONException catch
                // does not cover.
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);

                // read the decoded token payload as UTF-8 text
                String decodedToken = null;
                try {
                    decodedToken = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JSONObject object = new JSONObject(decodedToken);

                // Both claims are required. A missing one throws JSONException, which leaves the
                // stored users untouched and keeps this screen open.
                String username = object.getString("mobile");
                String uniqueId = object.getString("_id");

                Log.i("decoded", decodedToken);

                // The current users are read only to decide whether to clear them, and the helper
                // is recreated before the new list is built.
                activity.repository = new UserDbHelper(activity.getApplicationContext());
                activity.cachedItems = activity.repository.getUsers(null, null);

                if (activity.cachedItems.size() != 0) {
                    activity.repository.deleteAllUsers();
                }

                activity.repository = new UserDbHelper(activity.getApplicationContext());

                // Builds the list from the payload's _id and mobile with a null third argument and
                // the encrypted token, then inserts each user.
                activity.pendingItems = activity.repository.buildUserList(uniqueId, username, null, encryptedToken);
                for (User user : activity.pendingItems) {
                    activity.repository.insertUser(user);
                }
                // Re-reads the table after the inserts and keeps the result in pendingItems.
                activity.pendingItems = activity.repository.getUsers(null, null);

                // Reached only on status "1", after storage. finish() removes the login screen
                // from the back stack.
                Intent intent = new Intent(activity.getApplicationContext(), MasterNavigation.class);
                activity.startActivity(intent);
                activity.finish();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();

    }

}
