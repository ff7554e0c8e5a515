/*
 * Tells the server which driver was picked for an instant load by emitting
 * set_driver_selected_instant, with WaitingFragment's static loadId as load_id and lastLoadId as
 * driver_id.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class SelectDriverClickListener implements View.OnClickListener {

    private final WaitingFragment owner;

    SelectDriverClickListener(WaitingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        JSONObject json = new JSONObject();

        try {
            json.put("load_id", (Object) WaitingFragment.loadId);
            json.put("driver_id", (Object) WaitingFragment.lastLoadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("set_driver_selected_instant", json);
        Log.i("_json_select_driver", json.toString());
    }
}
