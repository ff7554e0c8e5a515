package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.TariffFragment;
import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.R;

/**
 * Handles the instant-request reply. Type 1 opens the waiting screen, and any other type shows the
 * server message.
 */
class NewInstantRequestHandler implements Runnable {

    private final NewInstantRequestListener owner;
    private final Object[] args;

    NewInstantRequestHandler(NewInstantRequestListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_new_instant_request", args[0].toString());

        try {
            h.a.d_2 jsonObject = new h.a.d_2(args[0].toString());

            // A missing key or a parse error jumps to the catch, which leaves TariffFragment's
            // progress dialog open.
            int result = jsonObject.d("type");

            jsonObject.h("action");
            String message = jsonObject.h("message");
            String loadIdResponse = jsonObject.h("load_id");

            if (result == 1) {
                // The load id and request type are set before the fragment is created, so they are
                // ready when it is built.
                WaitingFragment.loadId = loadIdResponse;
                WaitingFragment.requestType = 0;

                WaitingFragment fragment = new WaitingFragment();
                androidx.fragment.app.E transaction = owner.navigation.g().a();
                transaction.a(R.id.frame_layout_content, fragment);
                // Adds the transaction to the back stack, so pressing back returns to the previous
                // screen.
                transaction.a((String) null);
                transaction.a();

                TariffFragment.progressDialog.dismiss();
            } else {
                owner.navigation.dialogs.showCustomDialog(message);
                TariffFragment.progressDialog.dismiss();
            }

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
