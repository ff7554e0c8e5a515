/*
 * Parses args[0] as JSON. Only when "status" is 1 does it set LoadsAdapter.lastLoadMessage to
 * "my_loads" and replace the content frame with a new MyLoadsFragment; any other status shows no
 * change.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

import app.ui.list.LoadsAdapter;
import app.ui.listeners.MyLoadsFragment;
import org.json.JSONException;
import org.json.JSONObject;

class InstantToNormalRunnable implements Runnable {

    final InstantRequestListener owner;
    final Object[] args;

    InstantToNormalRunnable(InstantRequestListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_instant_to_normal", args[0].toString());

        try {

            JSONObject result = new JSONObject(args[0].toString());

            if (result.getInt("status") == 1) {
                // Assigned before the fragment is created and committed, so the value is already
                // in place when MyLoadsFragment starts.
                LoadsAdapter.lastLoadMessage = "my_loads";
                MyLoadsFragment fragment = new MyLoadsFragment();
                FragmentTransaction fm = owner.navigation.getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.frame_layout_content, fragment);
                fm.commit();
            }

        } catch (JSONException e) {
            // Text that is not JSON, or a missing or non-integer "status", ends here with only a
            // printed stack trace.
            e.printStackTrace();
        }

    }
}
