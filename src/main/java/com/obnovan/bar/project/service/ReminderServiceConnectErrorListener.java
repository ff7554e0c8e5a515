package com.obnovan.bar.project.service;

class ReminderServiceConnectErrorListener implements d.b.c.a_2.a_3{
    final ReminderService service;

    ReminderServiceConnectErrorListener(ReminderService service){this.service = service;}

    @Override
    public void a(Object... args) {

    }
}
