/*
 * Turns the dismissal of a confirmation dialog into a socket event, but only while the shared
 * static flag CustomDialogs.isSeekBarTouched is set, which SeekBarChangeListener does when the
 * user drags its slider to 100. The type string picks the event: pick-up and delivery send the
 * load id with the note typed into noteInput, and payment sends the load id alone. Any other type,
 * or a dismissal without the flag, sends nothing.
 */
package com.obnovan.bar.project.customs;

import android.content.DialogInterface;
import android.widget.EditText;

import app.model.DismissCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnovan.bar.project.activity.MasterNavigation;

class PaymentDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogs owner;
    final String type;
    final DismissCallback model;
    final EditText noteInput;

    PaymentDismissListener(CustomDialogs owner, String type, DismissCallback model, EditText noteInput) {
        this.owner = owner;
        this.type = type;
        this.model = model;
        this.noteInput = noteInput;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An OnDismissListener fires on every dismissal, including back press or an outside tap,
        // so this flag is what separates a confirmed action from a plain close.
        if (CustomDialogs.isSeekBarTouched) {
            if (type.equals("pick_up")) {

                JSONObject json = new JSONObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    json.put("note", (Object) noteInput.getText().toString());

                    MasterNavigation.socket.emit("member_pickup_load_confirm", json);
                } catch (JSONException e) {
                    // A JSON failure only prints a trace, and no event is emitted for that
                    // dismissal.
                    e.printStackTrace();
                }
            }

            else if (type.equals("deliver")) {
                JSONObject json = new JSONObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    json.put("note", (Object) noteInput.getText().toString());
                    MasterNavigation.socket.emit("member_deliver_load_confirm", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            else if (type.equals("payment")) {
                JSONObject json = new JSONObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    MasterNavigation.socket.emit("online_payment", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
