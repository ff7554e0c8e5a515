/*
 * Turns a share event into a system share sheet. It takes share_id from the first object of the
 * JSON array payload, appends it to a tracking link inside a plain-text message, and starts a
 * chooser from MasterNavigation.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;

class ShareTask implements Runnable {
    final ShareCallback callback;
    final Object[] args;

    ShareTask(ShareCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

            @Override
            public void run() {

            Log.i("_share" , args[0].toString());
            try {
                org.json.JSONArray response = new org.json.JSONArray(args[0].toString());
                // An empty array or a missing share_id throws a JSONException, which is only
                // printed, so no share sheet opens.
                org.json.JSONObject shareResponse = response.getJSONObject(0);
                String share_id = shareResponse.getString("share_id");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "رهگیری بار شما : \n" + "https://app.example/share?t=" + share_id);
                intent.setType("text/plain");
                Intent chooser = Intent.createChooser(intent, null);
                callback.navigation.startActivity(chooser);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
}
