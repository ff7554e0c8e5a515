/*
 * Callback from SmsBroadcastReceiver that writes the received code into EnterSentCodeActivity's
 * code field, replacing any text already there.
 */
package com.obnovan.bar.project.activity;

import com.obnovan.bar.project.receiver.SmsBroadcastReceiver;

/**
 * Puts the code read from the SMS into the code field; SentCodeTextWatcher then submits it like a
 * typed code.
 */
class SmsCodeReceivedListener implements SmsBroadcastReceiver.Listener {
    final EnterSentCodeActivity activity;

    SmsCodeReceivedListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.sentCodeField.setText(code);
        // Moves the cursor to the end of the inserted code, so further typing continues after it.
        activity.sentCodeField.setSelection(activity.sentCodeField.length());
    }
}
