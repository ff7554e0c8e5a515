/*
 * Cancels an instant request and asks for a next driver. On click it sets next_driver to true in
 * the given request JSON, emits member_cancels_instant_request on the shared MasterNavigation
 * socket and closes the given dialog.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class CancelRequestEnabledListener implements View.OnClickListener {
    final Dialog dialog;
    final JSONObject request;
    final CustomDialogs owner;

    CancelRequestEnabledListener(CustomDialogs owner, JSONObject request, Dialog dialog) {
        this.owner = owner;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The flag is written into the caller's JSONObject itself, so the request object keeps
            // next_driver set after this click.
            this.request.put("next_driver", true);
            MasterNavigation.socket.emit("member_cancels_instant_request", this.request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed even when the put throws and the emit is skipped.
        this.dialog.dismiss();
    }
}
