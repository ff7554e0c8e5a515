package com.obnovan.bar.project.receiver;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

class ReminderReceiverAuthenticateListener implements d.b.c.a_2.a_3{
    final ReminderReceiver receiver;

    ReminderReceiverAuthenticateListener(ReminderReceiver receiver){this.receiver = receiver;}

    @Override
    public void a(Object... args) {
        h.a.d_2 credentials = new h.a.d_2();
        try {
            receiver.tokenHelper = new UserDbHelper(receiver.context);
            String token = receiver.tokenHelper.getToken(null,null);
            credentials.a("token", CryptoHelper.decrypt(token));
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        receiver.socket.a("authenticate", credentials);
        receiver.socket.a("get_my_notifications", "{}");
    }
}
