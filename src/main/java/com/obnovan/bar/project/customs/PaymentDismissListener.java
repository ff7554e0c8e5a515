package com.obnovan.bar.project.customs;

import android.content.DialogInterface;
import android.widget.EditText;

import app.base.core.common.model.DismissCallback;

import libs.json.JsonException;
import libs.json.JsonObject;

import com.obnovan.bar.project.activity.MasterNavigation;

/**
 * On dismiss, sends the matching socket event only if the slider reached 100; otherwise dismissing
 * sends nothing.
 */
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
        if (CustomDialogs.isSeekBarTouched) {
            // The type decides the event; an unknown type sends nothing.
            if (type.equals("pick_up")) {

                JsonObject json = new JsonObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    // The note is sent as typed, even when it is empty.
                    json.put("note", (Object) noteInput.getText().toString());

                    MasterNavigation.socket.emit("member_pickup_load_confirm", json);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }

            else if (type.equals("deliver")) {
                JsonObject json = new JsonObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    json.put("note", (Object) noteInput.getText().toString());
                    MasterNavigation.socket.emit("member_deliver_load_confirm", json);
                } catch (JsonException e) {
                    e.printStackTrace();
                }

            }

            else if (type.equals("payment")) {
                // Payment sends only the load id, with no note.
                JsonObject json = new JsonObject();
                try {
                    json.put("load_id", (Object) model.getLoadId());
                    MasterNavigation.socket.emit("online_payment", json);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
