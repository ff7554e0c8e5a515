package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

/**
 * Cancels the instant request and sends "next_driver" as false, then closes the dialog.
 */
class CancelRequestDisabledListener implements View.OnClickListener {
    final Dialog dialog;
    final d_2 request;
    final AccountDialog owner;

    CancelRequestDisabledListener(AccountDialog owner, d_2 request, Dialog dialog) {
        this.owner = owner;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If setting the flag throws, nothing is sent, but the dialog still closes.
        try {
            this.request.b("next_driver", false);
            MasterNavigation.socket.a("member_cancels_instant_request", this.request);
        } catch (b_2 e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
