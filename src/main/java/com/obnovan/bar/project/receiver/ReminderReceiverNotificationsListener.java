package com.obnovan.bar.project.receiver;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ReminderReceiverNotificationsListener implements io.socket.emitter.Emitter.Listener{
    final ReminderReceiver receiver;

    ReminderReceiverNotificationsListener(ReminderReceiver receiver){this.receiver = receiver;}
    @Override
    public void call(Object... args) {
        Log.i("ReminderReceiver", "Object : " +args[0].toString());

        ServerResponseParser.parseHelpArticles(args[0].toString());

        org.json.JSONArray notif_set_seen = new org.json.JSONArray();
        Log.i("ReminderReceiver", "Object : " +ServerResponseParser.helpArticles.toString());
        for(int i=0; i<ServerResponseParser.helpArticles.size(); i++){
            receiver.showNotification(ServerResponseParser.helpArticles.get(i));

            org.json.JSONObject help = new org.json.JSONObject();
            try {
                help.put("notification_id", (Object) ServerResponseParser.helpArticles.get(i).getId() );
                notif_set_seen.put(help);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        if(notif_set_seen.length() != 0) {
            receiver.socket.emit("set_my_notifications_seen", notif_set_seen);
            // the server drops an event that comes with the socket's disconnect: the list is asked
            // again, and its reply, sent once the marks are taken, ends the socket
            receiver.socket.emit("get_my_notifications", "{}");
            return;
        }
        // an empty reply is all this broadcast's socket waits for
        receiver.socket.disconnect();
        receiver.pendingResult.finish();
    }
}
