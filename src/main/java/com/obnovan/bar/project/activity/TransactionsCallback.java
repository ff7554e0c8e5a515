/*
 * Socket listener that forwards each transactions event's arguments to a TransactionsTask run on
 * the activity's UI thread, and skips it when the activity is null.
 */
package com.obnovan.bar.project.activity;

class TransactionsCallback implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    TransactionsCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void call(Object... objects) {
        if(navigation != null){
            navigation.runOnUiThread(new TransactionsTask(this , objects));
        }
    }
}
