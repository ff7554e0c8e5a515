package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Applies one live change to the bid list: insert, update or cancel, picked by "type".
 */
class BStreamRunnable implements Runnable {
    final BStreamListener listener;
    final Object[] args;

    BStreamRunnable(BStreamListener lis, Object[] objects) {
        listener = lis;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_b_stream", args[0].toString());

        try {
            // Parse response sent by server
            h.a.d_2 response = new h.a.d_2(args[0].toString());
            String type = response.h("type");
            // "data" is read as an array and passed on as its JSON text.
            h.a.a_2 bits = response.e("data");

            if (type.equals("insert")) {
                ServerResponseParser.parseBids(bits.toString(), new String[]{"insert"});
            } else if (type.equals("update")) {
                ServerResponseParser.updateBid(bits.toString());
            } else if (type.equals("cancel")) {
                ServerResponseParser.removeBid(bits.toString());
            }

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
