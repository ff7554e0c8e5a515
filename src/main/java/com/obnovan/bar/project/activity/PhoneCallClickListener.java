/*
 * Sets the activity's pendingAction to "call" and then starts a new inner LoginTask, so the value
 * is already set when the task begins.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class PhoneCallClickListener implements View.OnClickListener
{
    final EnterPhoneNumberActivity activity;

    PhoneCallClickListener(EnterPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.pendingAction = "call";
        activity.new LoginTask().execute();
    }
}
