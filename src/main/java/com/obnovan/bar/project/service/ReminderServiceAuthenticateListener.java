/*
 * On the connect event, reloads and decrypts the stored token and sends it as authenticate. It
 * requests nothing itself; ReminderService's first get_my_notifications comes from the poll task
 * after one interval.
 */
package com.obnovan.bar.project.service;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

class ReminderServiceAuthenticateListener implements io.socket.emitter.Emitter.Listener{
    final ReminderService service;

    ReminderServiceAuthenticateListener(ReminderService service){this.service = service;}

    @Override
    public void call(Object... args) {
        org.json.JSONObject credentials = new org.json.JSONObject();
        try {
            service.tokenHelper = new UserDbHelper(service);
            String token = service.tokenHelper.getToken(null,null);
            credentials.put("token", CryptoHelper.decrypt(token));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        service.socket.emit("authenticate", credentials);
    }
}
