/*
 * On click, emits member_request_next_driver_instant_request over the shared MasterNavigation
 * socket, with the WaitingFragment's loadStatus as the payload.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class NextDriverRequestListener implements View.OnClickListener{

    private final WaitingFragment owner;

    NextDriverRequestListener(WaitingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MasterNavigation.socket.emit("member_request_next_driver_instant_request", owner.loadStatus);
    }
}
