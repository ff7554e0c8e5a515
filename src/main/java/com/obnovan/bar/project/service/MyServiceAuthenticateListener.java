package com.obnovan.bar.project.service;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.javaClass.CryptoHelper;

class MyServiceAuthenticateListener implements d.b.c.a_2.a_3{
    final MyService service;

    MyServiceAuthenticateListener(MyService service){this.service = service;}

    @Override
    public void a(Object... args) {
        h.a.d_2 credentials = new h.a.d_2();
        try {
            service.tokenHelper = new UserDbHelper(service);
            String token = service.tokenHelper.getToken(null,null);
            credentials.a("token", CryptoHelper.decrypt(token));
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        service.socket.a("authenticate", credentials);
    }
}
