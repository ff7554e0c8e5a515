/*
 * Handles the reply to get_my_notifications. It parses the reply into ServerResponseParser's
 * static helpArticles, posts each article through ReminderService.showNotification and sends the
 * article ids back as set_my_notifications_seen. The socket stays open for the next poll.
 */
package com.obnovan.bar.project.service;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ReminderServiceNotificationsListener implements io.socket.emitter.Emitter.Listener{
    final ReminderService service;

    ReminderServiceNotificationsListener(ReminderService service){this.service = service;}

    @Override
    public void call(Object... args) {
        Log.i("_reminder_service", args[0].toString());

        ServerResponseParser.parseHelpArticles(args[0].toString());

        org.json.JSONArray notif_set_seen = new org.json.JSONArray();
        for(int i=0; i<ServerResponseParser.helpArticles.size(); i++){
            service.showNotification(ServerResponseParser.helpArticles.get(i));

            org.json.JSONObject help = new org.json.JSONObject();
            try {
                help.put("notification_id", (Object) ServerResponseParser.helpArticles.get(i).getId() );
                notif_set_seen.put(help);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        // Nothing is sent when the reply contains no articles.
        if(notif_set_seen.length() != 0) {
            service.socket.emit("set_my_notifications_seen", notif_set_seen);
        }
    }
}
