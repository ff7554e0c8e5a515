/*
 * A service that keeps one Socket.IO connection to server_url open while it runs and turns server
 * pushes into system notifications. onCreate connects using the decrypted stored token. The
 * listener classes share the service's package-private socket, tokenHelper and
 * notificationManager. The connect listener authenticates, and the live_messages and
 * response_notif listeners each post a notification with an id from generateId. onDestroy closes
 * the socket; binding is not supported.
 */
package com.obnovan.bar.project.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;

import io.socket.client.Socket;
import io.socket.client.IO;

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
    /**
     * Passed to SSLContext.init only when server_url contains https.
     */
    private final TrustManager[] trustManagers = new TrustManager[]{new MyServiceTrustManager(this)};
    private io.socket.emitter.Emitter.Listener authenticateListener = new MyServiceAuthenticateListener(this);
    private io.socket.emitter.Emitter.Listener disconnectListener = new MyServiceDisconnectListener(this);
    private io.socket.emitter.Emitter.Listener connectErrorListener = new MyServiceConnectErrorListener(this);
    Socket socket;
    public io.socket.emitter.Emitter.Listener liveMessagesListener = new MyServiceLiveMessagesListener(this);
    public io.socket.emitter.Emitter.Listener notificationResponseListener = new MyServiceNotificationResponseListener(this);

    /**
     * Returns the day of the month, hour, minute and second as one number. On the 5th at 14:03:27,
     * the text 05140327 parses to 5140327. The maximum value, 31235959, fits in an int. Values
     * repeat every month, and calls within the same second return the same id.
     */
    public int generateId(){
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String pattern = formater.format(date);
        Integer nbr = Integer.parseInt(pattern);
        return nbr;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any attempt to bind throws, so the service can only be used by starting it.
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
            org.json.JSONObject credentials = new org.json.JSONObject();
            try {
                tokenHelper = new UserDbHelper(this);
                // The decrypted token is sent in the connection query string here.
                // MyServiceAuthenticateListener sends it again in the authenticate event after the
                // socket connects.
                String token = tokenHelper.getToken(null,null);
                token_value = com.obnovan.bar.project.javaClass.CryptoHelper.decrypt(token);
                credentials.put("token", token_value);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            IO.Options opts = new IO.Options();
            opts.query = "token="+token_value;
            socket = IO.socket(this.getResources().getString(R.string.server_url), opts);

            if(!socket.connected()){
                // The handlers are attached before connect(), so the first connect event is
                // caught.
                socket.on("connect", authenticateListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("live_messages", liveMessagesListener);
                socket.on("response_notif", notificationResponseListener);
            }
            // connect() is asynchronous; the remaining work happens in the listeners.
            socket.connect();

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
        // a stopped service posts nothing more: the app, back in front, shows what arrives itself
        socket.disconnect();
        Log.i("lifecycle", " Service Destroyed");
    }

}
