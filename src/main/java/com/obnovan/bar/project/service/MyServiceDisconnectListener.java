package com.obnovan.bar.project.service;

class MyServiceDisconnectListener implements d.b.c.a_2.a_3{
    final MyService service;

    MyServiceDisconnectListener(MyService service){this.service = service;}
    @Override
    public void a(Object... args) {

    }
}
