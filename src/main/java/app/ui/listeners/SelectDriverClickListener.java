package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

class SelectDriverClickListener implements View.OnClickListener {

    private final WaitingFragment owner;

    SelectDriverClickListener(WaitingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The load id and the chosen driver id are sent as one JSON object; a put failure is only
        // logged, and the event is still emitted.
        d_2 json = new d_2();

        try {
            json.a("load_id", (Object) WaitingFragment.loadId);
            json.a("driver_id", (Object) WaitingFragment.lastLoadId);
        } catch (b_2 e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.a("set_driver_selected_instant", json);
        Log.i("_json_select_driver", json.toString());
    }
}
