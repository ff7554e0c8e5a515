package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

/**
 * Sends the chosen bid as driver candidate, then closes the dialog.
 */
class SetDriverCandidateClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final String bitId;

    SetDriverCandidateClickListener(CustomDialogs dialog, String string) {
        this.owner = dialog;
        this.bitId = string;
    }

    @Override
    public void onClick(View view) {
        h.a.d_2 object = new h.a.d_2();
        try {
            object.a("bit_id", this.bitId);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // Sent even if building the JSON threw.
        MasterNavigation.socket.a("set_driver_candidate", object);
        Log.i("_5555", object.toString());
        owner.currentDialog.dismiss();
    }
}
