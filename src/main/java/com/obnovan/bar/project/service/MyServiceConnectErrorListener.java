/*
 * Ignores connect_error; MyService takes no action when the connection fails.
 */
package com.obnovan.bar.project.service;

class MyServiceConnectErrorListener implements io.socket.emitter.Emitter.Listener{
    final MyService service;

    MyServiceConnectErrorListener(MyService service){this.service = service;}

    @Override
    public void call(Object... args) {

    }
}
