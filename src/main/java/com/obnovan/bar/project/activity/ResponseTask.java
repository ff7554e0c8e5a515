/*
 * Shows the server's reply to a request submission on the UI thread and re-enables the request
 * screens' buttons. The payload must be a JSON object with an integer "type" and a string
 * "message". If either is missing, the JSONException is logged and nothing on screen changes. Type
 * 0 first dismisses the progress dialogs of both request fragments; the message dialog and the
 * button re-enabling follow for every type.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.RequestFragment;
import app.ui.listeners.RequestFragment2;

class ResponseTask implements Runnable {
    final ResponseCallback callback;
    final Object[] args;

    ResponseTask(ResponseCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

            @Override
            public void run() {

            Log.i("_response" , args[0].toString());

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(args[0].toString());
                    final int type = jsonObject.getInt("type");
                    final String message = jsonObject.getString("message");
                    if (type == 0) {
                        // Each dismissal has its own try, so a fragment whose static dialog was
                        // never set does not stop the other dialog from being dismissed.
                        try {
                            RequestFragment.progressDialog.dismiss();
                            Log.i("_try", "عدم ثبت شدن درخواست بین استانی به دلیل عدم احراز هویت");
                        } catch (Exception e) {
                            Log.i("_catch", "it has whole another story");
                        }
                        try {
                            RequestFragment2.loadingDialog.dismiss();
                            Log.i("_try", "عدم ثبت شدن درخواست بین استانی به دلیل عدم احراز هویت");
                        } catch (Exception e) {
                            Log.i("_catch", "it has whole another story");
                        }
                    }
                    callback.navigation.customDialogs.showCustomDialog(message);
                    // LoadDetailFragment2's progress dialog is dismissed only while the current
                    // fragment tag is "extension".
                    if (MasterNavigation.currentFragmentTag.equals("extension")) {
                        LoadDetailFragment2.progressDialog.dismiss();
                    }
                    // Buttons are re-enabled in separate tries for the same reason, so a missing
                    // RequestFragment2 still lets RequestFragment's button be enabled.
                    try {
                        RequestFragment2.registerButton.setEnabled(true);
                        RequestFragment2.editButton.setEnabled(true);
                    } catch (Exception e) {
                        Log.i("_catch", "RequestFragment has not been created, yet");

                    }
                    try {
                        RequestFragment.submitButton.setEnabled(true);
                    } catch (Exception e) {
                        Log.i("_catch", "RequestFragmentInstant has not been created, yet");
                    }


                } catch (org.json.JSONException e) {
                    Log.i("_catch", "catch");
                    e.printStackTrace();
                }
        }
}
