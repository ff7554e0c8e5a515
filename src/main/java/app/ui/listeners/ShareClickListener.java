/*
 * Asks the server for a share URL of the current load by emitting "get_share_url" with the load's
 * id under "load_id".
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;
    ShareClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        JSONObject object = new JSONObject();
        try {
            object.put("load_id", LoadDetailFragment.load.getLoadId());
            // The emit sits inside the try, so if building the object throws, nothing is sent.
            MasterNavigation.socket.emit("get_share_url", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
