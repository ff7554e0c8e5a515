/*
 * Ignores the disconnect event; ReminderReceiver does no cleanup or reconnection when the socket
 * closes.
 */
package com.obnovan.bar.project.receiver;

class ReminderReceiverDisconnectListener implements io.socket.emitter.Emitter.Listener{
    final ReminderReceiver receiver;

    ReminderReceiverDisconnectListener(ReminderReceiver receiver){this.receiver = receiver;}
    @Override
    public void call(Object... args) {

    }
}
