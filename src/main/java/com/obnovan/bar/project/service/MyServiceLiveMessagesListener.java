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

class MyServiceLiveMessagesListener implements d.b.c.a_2.a_3 {
    final MyService service;

    MyServiceLiveMessagesListener(MyService service){this.service = service;}

    @Override
    public void a(Object... args) {
        int id = service.generateId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel-id", name, importance);
            service.notificationManager.createNotificationChannel(mChannel);
        }
        try {
            h.a.d_2 object = new h.a.d_2(args[0].toString());
            String title = object.h("title");
            String message = object.h("content");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(), "channel-id")
                    .d(R.drawable.v2_icon_logo)
                    .c(title)
                    .b(message)
                    .setVibrate(new long[]{100, 250})
                    .setLights(Color.YELLOW, 500, 5000)
                    .a(true)
                    .b(Notification.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.b_2()
                            .a(message))
                    .a(b.g.a.a_2.a(service.getApplicationContext(), R.color.colorPrimary));
            TaskStackBuilder stackBuilder = TaskStackBuilder.a(service.getApplicationContext());

            Intent resultIntent = new Intent(service.getApplicationContext(), MasterNavigation.class);
            resultIntent.putExtra("source", "live_msg");

            stackBuilder.a(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_MUTABLE
                    );

            builder.a(resultPendingIntent);
            service.notificationManager.notify(id, builder.a());

            PowerManager powerManager = (PowerManager)service.getApplicationContext().getSystemService(
                    Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock =powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK|
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    ":wakeup"
            );
            wakeLock.acquire();

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

    }
}
