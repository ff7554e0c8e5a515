/*
 * Ignores disconnect; MyService does not reconnect or report anything from here.
 */
package com.obnovan.bar.project.service;

class MyServiceDisconnectListener implements io.socket.emitter.Emitter.Listener{
    final MyService service;

    MyServiceDisconnectListener(MyService service){this.service = service;}
    @Override
    public void call(Object... args) {

    }
}
