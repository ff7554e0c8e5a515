/*
 * Dismiss listener that emits member_cancel_load only after the owner's slider flag confirms the
 * cancel. The body carries the load_id and the reason text that ReasonRadioListener stored in
 * priceMismatchMessage.
 */
package com.obnovan.bar.project.customs;

import android.content.DialogInterface;
import android.util.Log;

import app.model.DismissCallback;
import com.obnovan.bar.project.activity.MasterNavigation;

class CancelReasonDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogs owner;
    final DismissCallback load;

    CancelReasonDismissListener(CustomDialogs dialog, DismissCallback item) {
        this.owner = dialog;
        this.load = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.isSeekBarTouched) {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("load_id", load.getLoadId());
                // If priceMismatchMessage is null, org.json's put removes the "reason" key, so the
                // request is sent without a reason.
                object.put("reason", owner.priceMismatchMessage);
                MasterNavigation.socket.emit("member_cancel_load", object);
                Log.i("_reason", object.toString());
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
