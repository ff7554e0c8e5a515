package com.obnovan.bar.project.receiver;

class ReminderReceiverConnectErrorListener implements d.b.c.a_2.a_3{
    final ReminderReceiver receiver;

    ReminderReceiverConnectErrorListener(ReminderReceiver receiver){this.receiver = receiver;}

    @Override
    public void a(Object... args) {

    }
}
