/*
 * On the UI thread, reads a JSON event from the first argument and routes its data array to
 * ServerResponseParser according to the event's type.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class BStreamRunnable implements Runnable {
    final BStreamListener listener;
    final Object[] args;

    BStreamRunnable(BStreamListener lis, Object[] objects) {
        listener = lis;
        args = objects;
    }

    @Override
    public void run() {
        // args[0] is read before the try block, so an event with no arguments throws here instead
        // of being caught.
        Log.i("_b_stream", args[0].toString());

        try {
            // Parse response sent by server
            org.json.JSONObject response = new org.json.JSONObject(args[0].toString());
            // Both keys are required. A missing type, or a data value that is not an array, throws
            // JSONException, which is only printed, so the event is dropped.
            String type = response.getString("type");
            org.json.JSONArray bits = response.getJSONArray("data");

            // The data array is serialized back to a string for the parser. An insert uses the
            // same parser as the initial load with mode "insert", and any type other than these
            // three is ignored.
            if (type.equals("insert")) {
                ServerResponseParser.parseBids(bits.toString(), new String[]{"insert"});
            } else if (type.equals("update")) {
                ServerResponseParser.updateBid(bits.toString());
            } else if (type.equals("cancel")) {
                ServerResponseParser.removeBid(bits.toString());
            }

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
