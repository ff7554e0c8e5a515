/*
 * Handles the login server's JSON reply. Status "0" shows the server's detail text. Status "1"
 * encrypts the returned token, reads mobile and _id from its middle part, and replaces the stored
 * user rows with rows built from these values. It then opens MasterNavigation and finishes both
 * the login and register screens. The progress dialog is dismissed after the branches, including
 * after a JSONException.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.user.db.User;
import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

class LoginResponseListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final LoginActivity activity;
    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * These are fields, so a reply without "detail" or "Token" keeps the value from an earlier
     * reply to this listener instance.
     */
    String detail;
    String token;

    @Override
    public void onResponse(org.json.JSONObject ItemJsonObject) {
        try {
            String status = ItemJsonObject.getString("status");
            if (ItemJsonObject.has("detail"))
                detail = ItemJsonObject.getString("detail");
            if (ItemJsonObject.has("Token"))
                token = ItemJsonObject.getString("Token");
            Log.i("status", status);
            if (status.equals("0"))  //error
            {
                activity.messageBox.showCustomDialog(detail);
            } else if (status.equals("1"))  //ok
            {
                String enToken = CryptoHelper.encrypt(token);
                // The token is split at dots and part 1, the payload of a JWT-style token, is
                // taken: "aaa.bbb.ccc" gives "bbb". A token with no dot throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
                String base64EncodedCredentials = token.split("\\.")[1];
                // URL_SAFE decoding matches the base64url alphabet used for such token parts.
                byte[] mBytes = Base64.decode(base64EncodedCredentials, Base64.URL_SAFE);
                String decoded = null;
                try {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run.
                    decoded = new String(mBytes, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                org.json.JSONObject jObj = new org.json.JSONObject(decoded);
                String mobile = jObj.getString("mobile");
                String id = jObj.getString("_id");

                activity.repository = new UserDbHelper(activity);
                activity.cachedItems = activity.repository.getUsers(null, null);
                // Stored users are deleted only when at least one exists, before the rows for this
                // login are inserted.
                if (activity.cachedItems.size() != 0)
                    activity.repository.deleteAllUsers();

                activity.repository = new UserDbHelper(activity);
                activity.pendingItems = activity.repository.buildUserList(id, mobile, null, enToken);
                Iterator<User> it = activity.pendingItems.iterator();
                while (it.hasNext()) {
                    activity.repository.insertUser(it.next());
                }
                // The list is re-read from the database after insertion and stored back on the
                // activity.
                activity.pendingItems = activity.repository.getUsers(null, null);

                Intent intent = new Intent(activity, MasterNavigation.class);
                activity.startActivity(intent);
                activity.finish();
                // RegisterActivity.instance must be set, or this throws a NullPointerException
                // after MasterNavigation has already been started.
                RegisterActivity.instance.finish();
            } else if (status.equals("2"))
            {
            }
        } catch (org.json.JSONException ex) {
            ex.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
