package com.obnovan.bar.project.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;

import d.b.b.G;
import d.b.b.b_2;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class MyService extends Service {

    UserDbHelper tokenHelper;
    NotificationManager notificationManager;
    private final TrustManager[] trustManagers = new TrustManager[]{new MyServiceTrustManager(this)};
    private d.b.c.a_2.a_3 authenticateListener = new MyServiceAuthenticateListener(this);
    private d.b.c.a_2.a_3 disconnectListener = new MyServiceDisconnectListener(this);
    private d.b.c.a_2.a_3 connectErrorListener = new MyServiceConnectErrorListener(this);
    G socket;
    public d.b.c.a_2.a_3 liveMessagesListener = new MyServiceLiveMessagesListener(this);
    public d.b.c.a_2.a_3 notificationResponseListener = new MyServiceNotificationResponseListener(this);

    public int generateId(){
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String pattern = formater.format(date);
        Integer nbr = Integer.parseInt(pattern);
        return nbr;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("lifecycle", " Service Started");

        try {
            if(this.getResources().getString(R.string.server_url).contains("https")){
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
            }
            String token_value = "";
            h.a.d_2 credentials = new h.a.d_2();
            try {
                tokenHelper = new UserDbHelper(this);
                String token = tokenHelper.getToken(null,null);
                token_value = com.obnovan.bar.project.javaClass.CryptoHelper.decrypt(token);
                credentials.a("token", token_value);
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
            b_2.a_2 opts = new b_2.a_2();
            opts.q = "token="+token_value;
            socket = b_2.a(this.getResources().getString(R.string.server_url), opts);

            if(!socket.d()){
                socket.b("connect", authenticateListener);
                socket.b("disconnect", disconnectListener);
                socket.b("connect_error", connectErrorListener);
                socket.b("live_messages", liveMessagesListener);
                socket.b("response_notif", notificationResponseListener);
            }
            socket.c();

        } catch ( URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("lifecycle", " Service Destroyed");
    }

}
