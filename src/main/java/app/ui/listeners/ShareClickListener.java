package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

/**
 * Asks the server over the socket for a share URL for the current load.
 */
class ShareClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;
    ShareClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        d_2 object = new d_2();
        try {
            object.a("load_id", LoadDetailFragment.load.getLoadId());
            MasterNavigation.socket.a("get_share_url", object);
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
