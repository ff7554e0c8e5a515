/*
 * Same steps as ShareUrlClickListener: on click it emits get_share_url on the shared socket with
 * the static load's id, and a JSON error is only printed.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareUrlClickListener2 implements View.OnClickListener {
    final LoadDetailFragment fragment;
    ShareUrlClickListener2(LoadDetailFragment fragment){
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
