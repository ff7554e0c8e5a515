/*
 * A repeating timer step that reschedules itself first, so each interval is measured from the
 * start of the previous run. It then asks the server for notifications.
 */
package com.obnovan.bar.project.service;

class ReminderServicePollTask implements Runnable {
    final ReminderService service;

    ReminderServicePollTask(ReminderService service){this.service = service;}

    @Override
    public void run() {
        service.handler.postDelayed(this, ReminderService.intervalMillis);
        service.socket.emit("get_my_notifications", "{}");
    }
}
