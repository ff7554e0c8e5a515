/*
 * Ignores connect_error; ReminderService's poll timer keeps running regardless.
 */
package com.obnovan.bar.project.service;

class ReminderServiceConnectErrorListener implements io.socket.emitter.Emitter.Listener{
    final ReminderService service;

    ReminderServiceConnectErrorListener(ReminderService service){this.service = service;}

    @Override
    public void call(Object... args) {

    }
}
