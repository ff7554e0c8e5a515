/*
 * Handles the cancel reply on the UI thread. It parses args[0] as JSON, shows its "detail" text
 * through the activity's customDialogs, and on status 1 replaces the content frame with a new
 * HomeFragment.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

import app.ui.listeners.HomeFragment;
import org.json.JSONException;
import org.json.JSONObject;

class CancelInstantRunnable implements Runnable{

    final CancelInstantListener owner;
    final Object[] args;

    CancelInstantRunnable(CancelInstantListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_cancel_instant_request", args[0].toString());

        try {

            JSONObject result = new JSONObject(args[0].toString());
            int status = result.getInt("status");
            // Both keys are required. A missing "status" or "detail" throws JSONException, which
            // skips the dialog and the fragment swap and only prints the trace.
            String message = result.getString("detail");

            // Shown for every status, before the status is checked.
            owner.navigation.customDialogs.showCustomDialog(message);

            if (status == 1) {
                HomeFragment fragment = new HomeFragment();
                FragmentTransaction fm = owner.navigation.getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.frame_layout_content, fragment);
                fm.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
