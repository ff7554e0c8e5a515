package com.obnovan.bar.project.activity;

/**
 * Forwards message-list socket replies to the UI thread through MessageTask.
 */
class MessageCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    MessageCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void a(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null)
            navigation.runOnUiThread(new MessageTask(this , objects));
    }
}
