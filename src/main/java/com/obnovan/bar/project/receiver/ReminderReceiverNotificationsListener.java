package com.obnovan.bar.project.receiver;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ReminderReceiverNotificationsListener implements d.b.c.a_2.a_3{
    final ReminderReceiver receiver;

    ReminderReceiverNotificationsListener(ReminderReceiver receiver){this.receiver = receiver;}
    @Override
    public void a(Object... args) {
        Log.i("ReminderReceiver", "Object : " +args[0].toString());

        ServerResponseParser.parseHelpArticles(args[0].toString());

        h.a.a_2 notif_set_seen = new h.a.a_2();
        Log.i("ReminderReceiver", "Object : " +ServerResponseParser.helpArticles.toString());
        for(int i=0; i<ServerResponseParser.helpArticles.size(); i++){
            receiver.showNotification(ServerResponseParser.helpArticles.get(i));

            h.a.d_2 help = new h.a.d_2();
            try {
                help.a("notification_id", (Object) ServerResponseParser.helpArticles.get(i).getId() );
                notif_set_seen.a(help);
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
        }
        if(notif_set_seen.a() != 0) {
            receiver.socket.a("set_my_notifications_seen", notif_set_seen);
        }
    }
}
