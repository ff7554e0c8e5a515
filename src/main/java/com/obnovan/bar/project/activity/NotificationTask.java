/*
 * Turns a socket event into a system notification. The first argument is read as JSON with title,
 * content and type fields, which become the notification's title, text, expanded text and ticker.
 * On Android O and later it first registers the "channel-id" channel. It then builds the
 * notification with NotificationCompat, marks it auto-cancel and posts it through the notification
 * manager, using a counter from the owner's navigation as the id.
 */
package com.obnovan.bar.project.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.obnovan.bar.project.R;

class NotificationTask implements Runnable {

    final NotificationListener owner;
    final Object[] args;

    NotificationTask(NotificationListener instance , Object[] objects){
        owner = instance;
        args = objects;
    }

    @Override
    public void run() {
        try {
            // A missing field or a payload that is not JSON throws JSONException, which is caught
            // below, so no notification is posted for that event.
            org.json.JSONObject jo = new org.json.JSONObject(args[0].toString());
            String title = jo.getString( "title" );
            String content = jo.getString( "content" );
            String nFor = jo.getString( "type" );
            // the same channel as the app's other notifications
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager channelManager = (NotificationManager) owner.navigation.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O, and on those versions the builder below must
                // use this same id, or the notification is not shown.
                channelManager.createNotificationChannel(new NotificationChannel("channel-id", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
            }
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(owner.navigation.getApplicationContext(), "channel-id" );
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setTicker(nFor);
            builder.setSmallIcon(R.drawable.v2_icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(owner.navigation.getApplicationContext().getResources(), R.drawable.ic_launcher_background ));
            androidx.core.app.NotificationCompat.BigTextStyle style = new androidx.core.app.NotificationCompat.BigTextStyle();
            style.bigText(content);
            builder.setStyle(style);
            Notification notification = builder.build();
            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager = (NotificationManager) owner.navigation.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // the counter gives every notification its own id
            owner.navigation.currentTab += 1;
            manager.notify( owner.navigation.currentTab, notification );
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
