/*
 * Runs on the main thread after an instant request reply. It reads type, action, message and
 * load_id from the JSON. On type 1 it stores the load id in WaitingFragment and stacks a new
 * WaitingFragment over the content; any other type shows the server message in a dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.RequestFragment;
import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.R;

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
            org.json.JSONObject jsonObject = new org.json.JSONObject(args[0].toString());

            int result = jsonObject.getInt("type");

            // The value is unused, but getString throws when action is absent, so such a reply
            // ends in the catch before any UI change.
            jsonObject.getString("action");
            String message = jsonObject.getString("message");
            // but load_id alone may be missing: a failure reply carries none
            String loadIdResponse = jsonObject.optString("load_id");

            // Example: {"type":1,...} opens the waiting screen; a reply with type 0 or any other
            // number shows its message instead.
            if (result == 1) {
                WaitingFragment.loadId = loadIdResponse;
                WaitingFragment.requestType = 0;

                WaitingFragment fragment = new WaitingFragment();
                androidx.fragment.app.FragmentTransaction transaction = owner.navigation.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame_layout_content, fragment);
                // Using add with a back stack entry keeps the current content underneath, so back
                // removes only the waiting screen.
                transaction.addToBackStack((String) null);
                transaction.commit();

                RequestFragment.progressDialog.dismiss();
            } else {
                owner.navigation.customDialogs.showCustomDialog(message);
                RequestFragment.progressDialog.dismiss();
            }

        } catch (org.json.JSONException e) {
            // Malformed text or a missing type, action or message key lands here and only prints a
            // stack trace.
            e.printStackTrace();
        }
    }
}
