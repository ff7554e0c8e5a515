package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import lib.json.JsonException;
import lib.json.JsonObject;

/**
 * Does the same as ShareUrlClickListener: it requests a share URL for the current static load.
 */
class ShareUrlClickListener2 implements View.OnClickListener {
    final LoadDetailFragment fragment;
    ShareUrlClickListener2(LoadDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        JsonObject obj = new JsonObject();

        try {
            obj.put("load_id", (Object) LoadDetailFragment.load.getId());
            MasterNavigation.socket.a("get_share_url", obj);
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }
}
