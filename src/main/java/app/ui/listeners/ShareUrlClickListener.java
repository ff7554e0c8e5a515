/*
 * On click, emits get_share_url on the shared MasterNavigation socket with a JSON object holding
 * the id of the static LoadDetailFragment.load; if building the JSON fails, the error is only
 * printed.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareUrlClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;
    ShareUrlClickListener(LoadDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        JSONObject obj = new JSONObject();
        try {
            // The cast selects JSONObject.put(String, Object) whatever type getId returns.
            obj.put("load_id", (Object) LoadDetailFragment.load.getId());
            MasterNavigation.socket.emit("get_share_url", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
