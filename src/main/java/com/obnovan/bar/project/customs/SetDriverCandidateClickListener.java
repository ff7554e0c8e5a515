/*
 * Click handler that sends set_driver_candidate on the shared socket with a JSON body holding
 * bit_id, logs the body and then closes the current dialog.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class SetDriverCandidateClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final String bitId;

    SetDriverCandidateClickListener(CustomDialogs dialog, String string) {
        this.owner = dialog;
        this.bitId = string;
    }

    @Override
    public void onClick(View view) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("bit_id", this.bitId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("set_driver_candidate", object);
        Log.i("_5555", object.toString());
        owner.currentDialog.dismiss();
    }
}
