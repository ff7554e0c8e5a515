package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import lib.json.JsonException;
import lib.json.JsonObject;

/**
 * Asks the server over the shared socket for a share link for the load shown in detail.
 */
class ShareUrlClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;
    ShareUrlClickListener(LoadDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        JsonObject obj = new JsonObject();
        try {
            // Reads the static load field, so it uses whatever load was last set on
            // LoadDetailFragment.
            obj.put("load_id", (Object) LoadDetailFragment.load.getId());
            MasterNavigation.socket.a("get_share_url", obj);
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }
}
