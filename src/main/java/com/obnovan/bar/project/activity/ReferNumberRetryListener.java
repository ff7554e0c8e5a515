/*
 * Click listener for EnterReferNumberActivity that forwards each click to the activity's
 * dialogHelper.i() and ignores the clicked view.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class ReferNumberRetryListener implements View.OnClickListener {
    final EnterReferNumberActivity activity;

    ReferNumberRetryListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onClick(View v) {
                activity.dialogHelper.i();
            }
}
