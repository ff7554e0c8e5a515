/*
 * Dismiss listener that turns a confirmed slide into a socket request about a load. It acts only
 * when the owner's isSeekBarTouched flag is set, so closing the dialog any other way sends
 * nothing. The action string chooses the event: "cancel" emits member_cancel_load and
 * "agreed_cancel" emits member_cancel_agreement_request, and each body holds only load_id.
 */
package com.obnovan.bar.project.customs;

import android.content.DialogInterface;

import app.model.DismissCallback;
import com.obnovan.bar.project.activity.MasterNavigation;

class CancelLoadDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogs owner;
    final String action;
    final DismissCallback load;

    CancelLoadDismissListener(CustomDialogs dialog, String string, DismissCallback item) {
        this.owner = dialog;
        this.action = string;
        this.load = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.isSeekBarTouched) {
            // An action string that matches no case emits nothing, and a null action would throw a
            // NullPointerException in the string switch.
            switch (action) {
                case "cancel":
                    org.json.JSONObject object = new org.json.JSONObject();
                    try {
                        object.put("load_id", load.getLoadId());
                        MasterNavigation.socket.emit("member_cancel_load", object);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "agreed_cancel":
                    org.json.JSONObject object2 = new org.json.JSONObject();
                    try {
                        object2.put("load_id", load.getLoadId());
                        MasterNavigation.socket.emit("member_cancel_agreement_request", object2);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
