/*
 * Handles only the SMS retriever action. It reads the Status from the extras and, on success, runs
 * extractCode over the message text, passing any code found to the listener set through
 * setListener. Broadcasts with another action, no extras or no Status object are ignored. Nothing
 * is delivered while no listener is set.
 */
package com.obnovan.bar.project.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS retriever broadcast and hands the login code found in the message to the
 * listener. A timeout or a message without a code is only logged.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Gets the code read from the SMS.
     */
    public interface Listener {
        /**
         * Called from inside onReceive, on the thread the broadcast is delivered on.
         */
        void onCodeReceived(String code);
    }

    // The first run of 4 to 8 digits in the message is taken as the code.
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    /**
     * Null until setListener is called; setting null stops delivery.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        if (!(status instanceof Status)) {
            return;
        }
        // Status codes other than these two are ignored without a log.
        switch (((Status) status).getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String code = extractCode(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                if (code != null && listener != null) {
                    listener.onCodeReceived(code);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                Log.i("_sms_retriever", "timeout");
                break;
        }
    }

    /**
     * Returns null when the message is null or holds no code.
     */
    static String extractCode(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(message);
        // find stops at the first match, and group() returns the whole match.
        return matcher.find() ? matcher.group() : null;
    }
}
