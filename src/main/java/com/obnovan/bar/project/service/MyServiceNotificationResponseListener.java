/*
 * Turns each response_notif push into a high-priority notification without a title, then briefly
 * wakes the screen. Tapping the notification opens MasterNavigation with its parent stack. The
 * payload is JSON text with an integer type field and a message field. The notification id comes
 * from the service's generateId, and the manager comes from the MyService passed in.
 */
package com.obnovan.bar.project.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

class MyServiceNotificationResponseListener implements io.socket.emitter.Emitter.Listener {
    final MyService service;

    MyServiceNotificationResponseListener(MyService service){this.service = service;}
    @Override
    public void call(Object... args) {
        // generateId changes only once per second, so two responses in the same second share an
        // id, and the later notification takes the earlier one's place.
        int id = service.generateId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel-id", name, importance);
            service.notificationManager.createNotificationChannel(mChannel);
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(args[0].toString());
            // The result is discarded, but the call still requires a type field. If type is
            // missing or cannot be read as an int, JSONException is thrown and the notification is
            // skipped entirely.
            object.getInt("type");
            String message = object.getString("message");
            // No content title is set, so the message alone is shown as the notification text.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(),"channel-id")
                    .setSmallIcon(R.drawable.v2_icon_logo)
                    .setContentText(message)
                    .setVibrate(new long[]{100, 250})
                    .setLights(Color.YELLOW, 500, 5000)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message))
                    .setColor(androidx.core.content.ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(service.getApplicationContext());

            // Unlike the live-message intent, this intent carries no extras.
            Intent resultIntent = new Intent(service.getApplicationContext(), MasterNavigation.class);

            stackBuilder.addNextIntentWithParentStack(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_MUTABLE
                    );

            builder.setContentIntent(resultPendingIntent);
            service.notificationManager.notify(id, builder.build());

            PowerManager powerManager = (PowerManager)service.getApplicationContext().getSystemService(
                    Context.POWER_SERVICE);
            // Acquiring the lock with ACQUIRE_CAUSES_WAKEUP switches the screen on. The lock is
            // released immediately and holds nothing afterwards.
            PowerManager.WakeLock wakeLock =powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK|
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    ":wakeup"
            );
            wakeLock.acquire();
            wakeLock.release();

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
