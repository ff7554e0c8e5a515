/*
 * Runs on the UI thread for each driver-selected event. It logs the first argument and parses it
 * as JSON, reading its type and message fields. A malformed payload or a missing field only prints
 * a stack trace.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class DriverSelectedRunnable implements Runnable {
    final Object[] args;
    final DriverSelectedCallback owner;

    DriverSelectedRunnable(DriverSelectedCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_driver_selected", args[0].toString());
        try {
            org.json.JSONObject jObj = new org.json.JSONObject(args[0].toString());
            jObj.getInt("type");
            jObj.getString("message");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
