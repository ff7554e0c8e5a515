/*
 * Emits a "get_share_url" socket event whose payload holds the id of LoadDetailFragment.load as
 * "load_id"; any answer arrives outside this listener.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

// Share link click listener
class ShareLinkClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;
    ShareLinkClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        JSONObject object = new JSONObject();
        try {
            object.put("load_id", LoadDetailFragment.load.getLoadId());
            // Emitting only after put succeeds means a JSONException leaves the request unsent and
            // just prints the stack trace.
            MasterNavigation.socket.emit("get_share_url", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
