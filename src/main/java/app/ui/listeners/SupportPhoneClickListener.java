/*
 * Asks for the support phone by emitting "get_support_phone" with the literal string "{}" rather
 * than a JSON object, and at once shows the support message through owner.voiceRecorder.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

class SupportPhoneClickListener implements View.OnClickListener {
    final ContactUsFragment owner;
    SupportPhoneClickListener(ContactUsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        MasterNavigation.socket.emit("get_support_phone", "{}");
        owner.voiceRecorder.showMessage(owner.getContext().getResources().getString(R.string.tv_dialog_message_support));
    }
}
