package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Reads "type" and "detail" from a JSON object payload into MasterNavigation statics.
 */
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
            // A missing key or malformed JSON is only printed, and any field already assigned
            // before the failure keeps its new value.
            try {
                h.a.d_2 jsonObject = new h.a.d_2(args[0].toString());
                MasterNavigation.loadCounter = jsonObject.d("type");
                MasterNavigation.serverUrl = jsonObject.h("detail");
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
        }
}
