/*
 * Handler that resets EnterPhoneNumberActivity.retryCount to 0 when message 100 arrives, which
 * PhoneClickCounter queues five seconds after the first tap. Other message codes are ignored.
 */
package com.obnovan.bar.project.activity;

import android.os.Handler;
import android.os.Message;

class ResendCodeHandler extends Handler {

    final EnterPhoneNumberActivity activity;

    ResendCodeHandler(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 100:
                activity.retryCount = 0;
                break;
        }

    }
}
