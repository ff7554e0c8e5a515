/*
 * Ignores disconnect; ReminderService's poll timer is not stopped by it.
 */
package com.obnovan.bar.project.service;

class ReminderServiceDisconnectListener implements io.socket.emitter.Emitter.Listener{
    final ReminderService service;

    ReminderServiceDisconnectListener(ReminderService service){this.service = service;}

    @Override
    public void call(Object... args) {

    }
}
