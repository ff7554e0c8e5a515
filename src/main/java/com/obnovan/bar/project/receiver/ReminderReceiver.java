/*
 * Connects to the server over socket.io when the broadcast arrives, sending the stored token, and
 * turns each help article the server returns into a system notification. onReceive builds the
 * socket, attaches the listeners and calls goAsync before connecting, so a listener can finish the
 * broadcast later through pendingResult. The notifications listener calls back into
 * showNotification, which uses the context and notificationManager set by onReceive.
 */
package com.obnovan.bar.project.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.user.db.UserDbHelper;
import app.model.HelpArticle;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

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

public class ReminderReceiver extends BroadcastReceiver {
    UserDbHelper tokenHelper;
    NotificationManager notificationManager;
    // notifications posted within the same second would share generateId's id and replace each other
    int posted;
    Context context;
    private final TrustManager[] trustManagers = new TrustManager[]{new ReminderReceiverTrustManager(this)};
    private io.socket.emitter.Emitter.Listener connectListener = new ReminderReceiverAuthenticateListener(this);
    private io.socket.emitter.Emitter.Listener disconnectListener = new ReminderReceiverDisconnectListener(this);
    private io.socket.emitter.Emitter.Listener connectErrorListener = new ReminderReceiverConnectErrorListener(this);
    Socket socket;
    public io.socket.emitter.Emitter.Listener notificationsListener = new ReminderReceiverNotificationsListener(this);
    // the broadcast stays open until the notifications reply is handled, so the process is kept for it
    PendingResult pendingResult;

    @Override
    public void onReceive(Context cnx, Intent intent) {
        context = cnx;
        Log.i("ReminderReceiver ", "onReceive");

        try {
            if(cnx.getResources().getString(R.string.server_url).contains("https")){
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
            }
            // token_value starts empty, so if the JSON step fails before the decrypt result is
            // stored, the query below is just "token=".
            String token_value = "";
            org.json.JSONObject credentials = new org.json.JSONObject();
            try {
                tokenHelper = new UserDbHelper(cnx);
                String token = tokenHelper.getToken(null,null);
                token_value = com.obnovan.bar.project.javaClass.CryptoHelper.decrypt(token);
                credentials.put("token", token_value);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            IO.Options opts = new IO.Options();
            // The token goes in the handshake query string, so the server sees it when the
            // connection opens.
            opts.query = "token="+token_value;
            socket = IO.socket(cnx.getResources().getString(R.string.server_url), opts);

            // Listeners are attached before connect(), so the connect event and the first
            // notifications reply cannot arrive unheard.
            if(!socket.connected()){
                socket.on("connect", this.connectListener);
                socket.on("disconnect", this.disconnectListener);
                socket.on("connect_error", this.connectErrorListener);
                socket.on("response_my_notifications", this.notificationsListener);
            }
            // goAsync must come before connect(). A fast reply reaches the notifications listener,
            // which calls pendingResult.finish(), and this field would still be null then. goAsync
            // also keeps the broadcast alive after onReceive returns.
            pendingResult = goAsync();
            socket.connect();

        } catch ( URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // showNotification posts through this manager for every article in a reply.
        notificationManager = (NotificationManager) cnx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the id from day, hour, minute and second, so it is unique only within a month. For
     * example, the 31st at 23:59:59 gives 31235959, which fits in an int. The 5th at 09:30:12
     * gives "05093012", which parses to 5093012.
     */
    public int generateId(){
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String pattern = formater.format(date);
        Integer nbr = Integer.parseInt(pattern);
        return nbr;
    }

    final void showNotification(HelpArticle helpArticle){
        Log.i("ReminderReceiver", "showNotification");
        // posted steps the id by 2 per notification. With a base of B, the first article uses B,
        // or B+1 on the https branch, and the second uses B+2 or B+3, so the ids never collide
        // within one second.
        int id = generateId() + 2 * posted++;

        // Channels exist only from Android O. Creating "channel-id" again on each call is allowed,
        // and from O the channel's settings take the place of the builder's vibrate, lights and
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel-id", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        String url = helpArticle.getUrl();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setContentTitle(helpArticle.getTitle())
                .setContentText(helpArticle.getContent())
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(helpArticle.getContent()))
                .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));

        Intent notificationIntent;
        // A link starting with "https" opens in whatever app handles ACTION_VIEW for it. Any other
        // value opens MasterNavigation instead.
        if(url.startsWith("https")){
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,
                    0);

            builder.setContentIntent(contentIntent);
            notificationManager.notify(id+1, builder.build());
        }else{

            // addNextIntentWithParentStack places MasterNavigation's declared parents beneath it,
            // so Back leads into the app rather than out of it.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            stackBuilder.addNextIntentWithParentStack(new Intent(context, MasterNavigation.class));
            // The request code is the notification id. All these intents are alike, so a shared
            // code would let FLAG_UPDATE_CURRENT fold them into one PendingIntent.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            id,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );

            builder.setContentIntent(resultPendingIntent);
            notificationManager.notify(id, builder.build());
        }
    }
}
