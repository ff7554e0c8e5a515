/*
 * Counts taps on a view of EnterPhoneNumberActivity. The first tap queues message 100 five seconds
 * later on the activity's handler, and ResendCodeHandler resets the count when that message
 * arrives. A fifth tap inside that window opens LoginActivityAdmin and closes this screen.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class PhoneClickCounter implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    PhoneClickCounter(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String status = null;

        // Trace: taps 1 to 4 raise retryCount from 1 to 4. Tap 5 sees 4, resets the count to 0,
        // cancels the pending message and opens the admin login.
        if (activity.retryCount == 0) {
            activity.retryCount++;
            activity.handler.sendEmptyMessageDelayed(100, 5000);
            status = activity.retryCount + "";
        } else if (activity.retryCount == 4) {

            activity.retryCount = 0;
            // Removing message 100 stops the timer from firing after the count has already been
            // reset here.
            activity.handler.removeMessages(100);
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivityAdmin.class);
            activity.startActivity(intent);
            activity.finish();

            status = "five touch clicked";

        } else {
            activity.retryCount++;
            status = activity.retryCount + "";
        }

        Log.i("_click_count", status);

    }
}
