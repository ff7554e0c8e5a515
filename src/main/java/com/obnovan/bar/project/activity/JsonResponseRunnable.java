/*
 * Handles a JSON server reply on the UI thread by parsing args[0] into an integer "type", a
 * required "message" and an optional "action". When type is 1 and action is "insert", it replaces
 * the content frame with a fresh LoadsFragment3 and clears two static input fields. In every
 * parsed case it then dismisses static progress dialogs, shows the message through the activity's
 * custom dialogs and re-enables the request buttons. Static views that do not exist yet are
 * tolerated by separate try/catch blocks around each step.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.list.LoadsAdapter;
import app.ui.listeners.BottomSheetInputs;
import app.ui.listeners.LoadsFragment3;
import app.ui.listeners.RequestFragment;
import app.ui.listeners.RequestFragment2;
import app.ui.listeners.SearchSheet;

import com.obnovan.bar.project.R;

class JsonResponseRunnable implements Runnable {
    final RequestResponseListener parent;
    final Object[] args;

    JsonResponseRunnable(RequestResponseListener parent, Object[] args) {
        this.parent = parent;
        this.args = args;
    }

    @Override
    public void run() {
        org.json.JSONObject json;
        int type;
        String action, message;
        Log.i("_response2", this.args[0].toString());
        try {
            json = new org.json.JSONObject(args[0].toString());
            type = json.getInt("type");
            // action stays null when the key is absent, and the null-safe "insert".equals(action)
            // check below depends on that.
            action = null;
            if (json.has("action"))
                action = json.getString("action");
            // getString throws JSONException when "message" is missing, so all of the UI updates
            // below are skipped and the reply is only logged.
            message = json.getString("message");

            if (type == 0 || type == 1) {
                // Navigation changes only for type 1 with action "insert"; type 0 and any other
                // action go straight on to the shared dialog handling.
                if (type == 1 && "insert".equals(action)) {
                    LoadsFragment3.lastNavigation = "request";
                    LoadsAdapter.lastLoadMessage = "all_loads";
                    LoadsFragment3 loadsFragment = new LoadsFragment3();
                    androidx.fragment.app.FragmentTransaction transaction = parent.navigation.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout_content, loadsFragment);
                    transaction.commit();
                    try {
                        SearchSheet.searchField.setText("");
                    } catch (Exception e) {
                        Log.i("_catch", "DescriptionDialogFragment has not been created, yet");
                    }
                    try {
                        BottomSheetInputs.nameInput.setText("");
                    } catch (Exception e) {
                        Log.i("_catch", "ValueDialogFragment has not been created, yet");
                    }
                }
            }
            // Each dismiss and each enable has its own try block, so a null static view in one
            // fragment does not stop the remaining updates.
            try {
                RequestFragment2.loadingDialog.dismiss();
            } catch (Exception e) {
                Log.i("_catch", "fast request");
            }
            try {
                RequestFragment.progressDialog.dismiss();
            } catch (Exception e) {
                Log.i("_catch", "");
            }
            parent.navigation.customDialogs.showCustomDialog(message);
            try {
                RequestFragment2.registerButton.setEnabled(true);
                RequestFragment2.editButton.setEnabled(true);
            } catch (Exception e) {
                Log.i("_catch", "fast request");
            }
            try {
                RequestFragment.submitButton.setEnabled(true);
            } catch (Exception e) {
                Log.i("_catch", "");
            }
        } catch (org.json.JSONException e) {
            Log.i("_catch", "catch");
            e.printStackTrace();
        }
    }
}
