package com.obnovan.bar.project.service;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ReminderServiceNotificationsListener implements d.b.c.a_2.a_3{
    final ReminderService service;

    ReminderServiceNotificationsListener(ReminderService service){this.service = service;}

    @Override
    public void a(Object... args) {
        Log.i("_reminder_service", args[0].toString());

        ServerResponseParser.parseHelpArticles(args[0].toString());

        h.a.a_2 notif_set_seen = new h.a.a_2();
        for(int i=0; i<ServerResponseParser.helpArticles.size(); i++){
            service.showNotification(ServerResponseParser.helpArticles.get(i));

            h.a.d_2 help = new h.a.d_2();
            try {
                help.a("notification_id", (Object) ServerResponseParser.helpArticles.get(i).getId() );
                notif_set_seen.a(help);
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
        }
        if(notif_set_seen.a() != 0) {
            service.socket.a("set_my_notifications_seen", notif_set_seen);
        }
    }
}
