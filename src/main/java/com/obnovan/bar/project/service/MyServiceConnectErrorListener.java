package com.obnovan.bar.project.service;

class MyServiceConnectErrorListener implements d.b.c.a_2.a_3{
    final MyService service;

    MyServiceConnectErrorListener(MyService service){this.service = service;}

    @Override
    public void a(Object... args) {

    }
}
