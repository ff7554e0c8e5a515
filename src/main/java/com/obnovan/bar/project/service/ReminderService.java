/*
 * A service that keeps a Socket.IO connection to server_url and, on a fixed timer, asks the server
 * for the user's pending help articles. It posts each article as a notification and marks it seen.
 * onCreate connects with the decrypted stored token, registers the listener classes and schedules
 * ReminderServicePollTask on a Handler. The task emits get_my_notifications every intervalMillis,
 * and ReminderServiceNotificationsListener passes the reply to showNotification. The first request
 * is sent only after one full interval. onDestroy stops the timer, then detaches and closes the
 * socket.
 */
package com.obnovan.bar.project.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.user.db.UserDbHelper;
import app.model.HelpArticle;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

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

public class ReminderService extends Service {
    /**
     * Created in onCreate on the main thread, so the poll task runs on the main looper.
     */
    Handler handler;
    Runnable pollTask;
    UserDbHelper tokenHelper;
    NotificationManager notificationManager;
    // notifications posted within the same second would share generateId's id and replace each other
    int posted;
    private final TrustManager[] trustManagers = new TrustManager[]{new ReminderServiceTrustManager(this)};
    private io.socket.emitter.Emitter.Listener authenticateListener = new ReminderServiceAuthenticateListener(this);
    private io.socket.emitter.Emitter.Listener disconnectListener = new ReminderServiceDisconnectListener(this);
    private io.socket.emitter.Emitter.Listener connectErrorListener = new ReminderServiceConnectErrorListener(this);
    Socket socket;
    public io.socket.emitter.Emitter.Listener notificationsListener = new ReminderServiceNotificationsListener(this);
    /**
     * Computed once, when the class is initialized, so a later change to notificationIntervalHours
     * is not picked up. For example, 2 hours gives 7,200,000 ms. The int arithmetic holds values
     * up to 596 hours.
     */
    public static int intervalMillis = ServerResponseParser.notificationIntervalHours*60*60*1000;

    /**
     * Returns the day, hour, minute and second as one number; for example, the 5th at 14:03:27
     * gives 5140327. The largest value, 31235959, fits in an int.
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
        // Returning null means no client can bind; the service runs only when it is started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("_reminder_service", "start");

        try {
            if(this.getResources().getString(R.string.server_url).contains("https")){
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
            }
            String token_value = "";
            org.json.JSONObject credentials = new org.json.JSONObject();
            try {
                tokenHelper = new UserDbHelper(this);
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
                socket.on("connect", authenticateListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                // Registered before connect(), so the handler catches the first connect event.
                socket.on("response_my_notifications", notificationsListener);
            }
            socket.connect();

        } catch ( URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        //request notifications every default hours
        this.handler = new Handler();
        // Scheduled after the socket is created, because the task emits on it.
        pollTask = new ReminderServicePollTask(this);
        handler.postDelayed(pollTask, intervalMillis);

    }

    final void showNotification(HelpArticle helpArticle){
        // Each notification takes one id, so consecutive articles in the same second get X, X+1,
        // X+2 from base X.
        int id = generateId() + posted++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel-id", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        // No content intent is set, so tapping this notification opens nothing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setContentTitle(helpArticle.getTitle())
                .setContentText(helpArticle.getContent())
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(helpArticle.getContent()))
                .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        notificationManager.notify(id, builder.build());
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // The timer is stopped first, so a pending poll cannot emit on a socket that is being
            // closed.
            handler.removeCallbacks(pollTask);
        }
        if (socket != null) {
            // off() removes every listener, so a reply that arrives during shutdown no longer
            // posts notifications.
            socket.off();
            socket.disconnect();
        }
        super.onDestroy();
        Log.i("_reminder_service", "stop");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default restart behavior of Service for start requests.
        return super.onStartCommand(intent, flags, startId);
    }
}
