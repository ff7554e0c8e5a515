/*
 * Ignores connect_error, so a failed connection simply produces no notifications.
 */
package com.obnovan.bar.project.receiver;

class ReminderReceiverConnectErrorListener implements io.socket.emitter.Emitter.Listener{
    final ReminderReceiver receiver;

    ReminderReceiverConnectErrorListener(ReminderReceiver receiver){this.receiver = receiver;}

    @Override
    public void call(Object... args) {

    }
}
