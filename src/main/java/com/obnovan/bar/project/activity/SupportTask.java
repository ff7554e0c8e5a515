/*
 * Stores the "callcenter" string of the event's JSON object payload in
 * MasterNavigation.deviceToken. A payload without that key only prints the JSONException and
 * leaves the stored value unchanged.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class SupportTask implements Runnable {
    final SupportCallback callback;
    final Object[] args;

    SupportTask(SupportCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

            @Override
            public void run() {

            Log.i("_support" , args[0].toString());

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(args[0].toString());
                    MasterNavigation.deviceToken = jsonObject.getString("callcenter");
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
        }
}
