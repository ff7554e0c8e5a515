/*
 * Turns a socket notification payload into a system notification. It logs the payload, creates a
 * high-importance channel on Android O and later, and reads title and content from the JSON. It
 * then posts a notification that opens MasterNavigation with the extra source=live_msg. Each
 * notification uses the id from generateTimestamp, so distinct ids give separate notifications and
 * a repeated id replaces the earlier one.
 */
package com.obnovan.bar.project.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.obnovan.bar.project.R;

class NotificationRunnable implements Runnable {
    final Object[] args;
    final NotificationCallback owner;

    NotificationRunnable(NotificationCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("__notif", args[0].toString());
        NotificationManager mNotificationManager = (NotificationManager) owner.activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int timestamp = owner.activity.generateTimestamp();
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so this can run on every event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channel-id", "Channel Name", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        try {
            org.json.JSONObject jObj = new org.json.JSONObject(args[0].toString());
            String title = jObj.getString("title");
            String content = jObj.getString("content");
            // The builder must use the same channel id created above, because on API 26 and later
            // a notification on a channel that does not exist is not shown.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(owner.activity.getApplicationContext(), "channel-id");
            mBuilder.setSmallIcon(R.drawable.v2_icon_logo);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(content);
            // The pattern waits 100 ms and then vibrates for 250 ms. The lights are yellow, on 500
            // ms and off 5000 ms. On API 26 and later the channel's settings govern these instead.
            mBuilder.setVibrate(new long[]{(long) 100, (long) 250});
            mBuilder.setLights(Color.YELLOW, 500, 5000);
            mBuilder.setAutoCancel(true);
            // BigTextStyle lets the full content show when the notification is expanded, instead
            // of one truncated line.
            androidx.core.app.NotificationCompat.BigTextStyle bigText = new androidx.core.app.NotificationCompat.BigTextStyle();
            bigText.bigText(content);
            mBuilder.setStyle(bigText);
            mBuilder.setColor(androidx.core.content.ContextCompat.getColor(owner.activity.getApplicationContext(), R.color.colorPrimary));
            // addNextIntentWithParentStack also adds any parent activities declared for
            // MasterNavigation in the manifest, so Back from the opened screen follows that parent
            // chain.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(owner.activity.getApplicationContext());
            Intent resultIntent = new Intent(owner.activity.getApplicationContext(), MasterNavigation.class);
            resultIntent.putExtra("source", "live_msg");
            stackBuilder.addNextIntentWithParentStack(resultIntent);
            // Android 12 and later require an explicit mutability flag on a PendingIntent, which
            // FLAG_MUTABLE supplies.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);
            Notification notification = mBuilder.build();
            mNotificationManager.notify(timestamp, notification);

        } catch (org.json.JSONException e) {
            // A malformed payload or a missing title or content posts no notification, though the
            // channel has already been created.
            e.printStackTrace();
        }
    }
}
