/*
 * Click handler for requesting the code by call: it sets the activity's pendingAction to "call",
 * starts a new CodeSubmitTask, then disables the get-code button and switches it to the inactive
 * background.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;

class CallCodeClickListener implements View.OnClickListener {
    final EnterSentCodeActivity activity;

    CallCodeClickListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingAction = "call";
        activity.new CodeSubmitTask().execute(new String[0]);
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp_inactive));

    }
}
