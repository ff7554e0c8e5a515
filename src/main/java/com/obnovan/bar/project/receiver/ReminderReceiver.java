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
import app.user.data.local.model.HelpArticle;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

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

public class ReminderReceiver extends BroadcastReceiver {
    UserDbHelper tokenHelper;
    NotificationManager notificationManager;
    Context context;
    private final TrustManager[] trustManagers = new TrustManager[]{new ReminderReceiverTrustManager(this)};
    private d.b.c.a_2.a_3 connectListener = new ReminderReceiverAuthenticateListener(this);
    private d.b.c.a_2.a_3 disconnectListener = new ReminderReceiverDisconnectListener(this);
    private d.b.c.a_2.a_3 connectErrorListener = new ReminderReceiverConnectErrorListener(this);
    G socket;
    public d.b.c.a_2.a_3 notificationsListener = new ReminderReceiverNotificationsListener(this);

    @Override
    public void onReceive(Context cnx, Intent intent) {
        context = cnx;
        Log.i("ReminderReceiver ", "onReceive");

        try {
            if(cnx.getResources().getString(R.string.server_url).contains("https")){
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
            }
            String token_value = "";
            h.a.d_2 credentials = new h.a.d_2();
            try {
                tokenHelper = new UserDbHelper(cnx);
                String token = tokenHelper.getToken(null,null);
                token_value = com.obnovan.bar.project.javaClass.CryptoHelper.decrypt(token);
                credentials.a("token", token_value);
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
            b_2.a_2 opts = new b_2.a_2();
            opts.q = "token="+token_value;
            socket = b_2.a(cnx.getResources().getString(R.string.server_url), opts);

            if(!socket.d()){
                socket.b("connect", this.connectListener);
                socket.b("disconnect", this.disconnectListener);
                socket.b("connect_error", this.connectErrorListener);
                socket.b("response_my_notifications", this.notificationsListener);
            }
            socket.c();

        } catch ( URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        notificationManager = (NotificationManager) cnx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public int generateId(){
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String pattern = formater.format(date);
        Integer nbr = Integer.parseInt(pattern);
        return nbr;
    }

    final void showNotification(HelpArticle helpArticle){
        Log.i("ReminderReceiver", "showNotification");
        int id = generateId();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel-id", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        String url = helpArticle.getUrl();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-id")
                .d(R.drawable.v2_icon_logo)
                .c(helpArticle.getTitle())
                .b(helpArticle.getContent())
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .a(true)
                .b(Notification.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.b_2()
                        .a(helpArticle.getContent()))
                .a(b.g.a.a_2.a(context, R.color.colorPrimary));

        Intent notificationIntent;
        if(url.startsWith("https")){
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,
                    0);

            builder.a(contentIntent);
            notificationManager.notify(id+1, builder.a());
        }else{

            TaskStackBuilder stackBuilder = TaskStackBuilder.a(context);

            stackBuilder.a(new Intent(context, MasterNavigation.class));
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            id,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );

            builder.a(resultPendingIntent);
            notificationManager.notify(id, builder.a());
        }
    }
}
