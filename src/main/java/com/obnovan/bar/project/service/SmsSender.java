/*
 * Sends an SMS to the phone number and message given in the extra.phone and extra.msg intent
 * extras. IntentService handles each intent on its worker thread, one at a time.
 */
package com.obnovan.bar.project.service;

import android.app.IntentService;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import java.util.ArrayList;

public class SmsSender extends IntentService {

    public SmsSender(){
        super("SmsSender");
    }

    private void sendSms(String phone, String msg){
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(msg);
        // divideMessage splits text that does not fit in one SMS. For example, 200 GSM characters
        // become two parts, which are sent as one multipart message.
        if(parts.size() > 1){
            smsManager.sendMultipartTextMessage(phone, null, parts, null, null);
        }else{
            // With null sent and delivery intents, no result comes back, so the log line below
            // only records that the message was handed off.
            smsManager.sendTextMessage(phone, null, msg, null, null);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null){
            return;
        }
        String phone = intent.getStringExtra("extra.phone");
        String msg = intent.getStringExtra("extra.msg");
        sendSms(phone, msg);
        Log.i("smsSender", "sms sent to "+phone);
    }
}
