/*
 * Socket event listener that parses the first argument as JSON. When its status is 0, it posts to
 * the UI thread a switch to EnterPhoneNumberActivity and closes MasterNavigation. Other status
 * values do nothing, and replies that cannot be parsed only print a stack trace.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's answer to the "authenticate" emit (the token itself is sent by
 * ServerConnectTask): status 0 means the stored token has expired, so the member is sent to sign
 * in again, and EnterPhoneNumberActivity wipes the stored user for the source "expiredToken".
 */
class AuthenticateStatusListener implements io.socket.emitter.Emitter.Listener {
    final MasterNavigation navigation;

    AuthenticateStatusListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        Log.i("_authenticate_status", args[0].toString());
        try {
            // getInt throws JSONException when status is missing or not numeric, which lands in
            // the catch below.
            if (new JSONObject(args[0].toString()).getInt("status") == 0)
                navigation.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        signInAgain();
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void signInAgain() {
        Intent intent = new Intent(navigation, EnterPhoneNumberActivity.class);
        intent.putExtra("source", "expiredToken");
        navigation.startActivity(intent);
        // Finishing MasterNavigation means back does not return to the screen that held the
        // expired session.
        navigation.finish();
    }
}
