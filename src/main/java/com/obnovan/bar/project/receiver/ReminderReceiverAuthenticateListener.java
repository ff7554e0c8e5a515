/*
 * Runs on the connect event. It rebuilds the credentials from the stored, decrypted token and
 * sends them as authenticate. It then immediately requests the notification list with an empty
 * JSON payload, and the reply goes to ReminderReceiverNotificationsListener.
 */
package com.obnovan.bar.project.receiver;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

class ReminderReceiverAuthenticateListener implements io.socket.emitter.Emitter.Listener{
    final ReminderReceiver receiver;

    ReminderReceiverAuthenticateListener(ReminderReceiver receiver){this.receiver = receiver;}

    @Override
    public void call(Object... args) {
        org.json.JSONObject credentials = new org.json.JSONObject();
        try {
            receiver.tokenHelper = new UserDbHelper(receiver.context);
            String token = receiver.tokenHelper.getToken(null,null);
            credentials.put("token", CryptoHelper.decrypt(token));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        receiver.socket.emit("authenticate", credentials);
        receiver.socket.emit("get_my_notifications", "{}");
    }
}
