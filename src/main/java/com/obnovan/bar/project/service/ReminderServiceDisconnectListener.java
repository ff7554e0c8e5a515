package com.obnovan.bar.project.service;

class ReminderServiceDisconnectListener implements d.b.c.a_2.a_3{
    final ReminderService service;

    ReminderServiceDisconnectListener(ReminderService service){this.service = service;}

    @Override
    public void a(Object... args) {

    }
}
