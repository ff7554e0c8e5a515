/*
 * On click, emits "member_converts_instant_to_normal" over the shared socket with owner.loadStatus
 * as the payload; nothing on screen changes here.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class ConvertClickListener implements View.OnClickListener {
    final WaitingFragment owner;
    ConvertClickListener(WaitingFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        MasterNavigation.socket.emit("member_converts_instant_to_normal", owner.loadStatus);
    }
}
