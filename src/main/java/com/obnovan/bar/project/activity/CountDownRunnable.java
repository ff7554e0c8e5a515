/*
 * One step of a countdown that reposts itself on the activity's handler. Each run takes a second
 * off countDownMillis and splits the rest into four single-digit views. It then either schedules
 * itself again or re-enables the code button and call layout. Nothing here starts the first run.
 */
package com.obnovan.bar.project.activity;

import com.obnovan.bar.project.R;

/**
 * One tick of the sent-code countdown: takes a second off, shows the rest as mm:ss and posts the
 * next tick. At zero the call option is enabled instead.
 */
class CountDownRunnable implements Runnable {
    final EnterSentCodeActivity activity;

    CountDownRunnable(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops the chain once the activity is finishing, so no tick writes to the views of a
        // closing screen or posts again.
        if (activity.isFinishing()) {
            return;
        }
        // Clamped at zero, so a start value that is not a whole number of seconds still ends at 0.
        // For example, 61000 becomes 60000, which shows as 0 1 : 0 0.
        activity.countDownMillis = Math.max(0, activity.countDownMillis - 1000);
        long seconds = activity.countDownMillis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        // Each view gets one digit: 12 minutes and 5 seconds gives 1, 2, 0, 5.
        activity.countDownMinuteDView.setText(String.valueOf(minutes / 10));
        activity.countDownMinuteYView.setText(String.valueOf(minutes % 10));
        activity.countDownSecondDView.setText(String.valueOf(seconds / 10));
        activity.countDownSecondYView.setText(String.valueOf(seconds % 10));

        if (activity.countDownMillis > 0) {
            // The call button sits inside the call layout, so it is held disabled too.
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp_inactive));
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.callLayout.setEnabled(true);
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp));
        }
    }
}
