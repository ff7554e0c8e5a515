/*
 * Reads a JSON object from the event payload and stores its "type" integer in
 * MasterNavigation.loadCounter and its "detail" string in MasterNavigation.serverUrl.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

class PaymentTypeTask implements Runnable {
    final PaymentTypeCallback callback;
    final Object[] args;

    PaymentTypeTask(PaymentTypeCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

        @Override
        public void run() {

            Log.i("_type_of_payment", args[0].toString());
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(args[0].toString());
                // Order matters on bad input. A missing "detail" leaves loadCounter already
                // updated and serverUrl unchanged, while a missing "type" changes neither.
                MasterNavigation.loadCounter = jsonObject.getInt("type");
                MasterNavigation.serverUrl = jsonObject.getString("detail");
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
}
