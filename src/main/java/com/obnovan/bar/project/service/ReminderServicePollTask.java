package com.obnovan.bar.project.service;

class ReminderServicePollTask implements Runnable {
    final ReminderService service;

    ReminderServicePollTask(ReminderService service){this.service = service;}

    @Override
    public void run() {
        service.handler.postDelayed(this, ReminderService.intervalMillis);
        service.socket.a("get_my_notifications", "{}");
    }
}
