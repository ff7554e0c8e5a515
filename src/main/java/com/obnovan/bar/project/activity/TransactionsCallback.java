package com.obnovan.bar.project.activity;

/**
 * Forwards transaction socket replies to the UI thread through TransactionsTask.
 */
class TransactionsCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    TransactionsCallback(MasterNavigation instance){
        this.navigation = instance;
    }

    @Override
    public void a(Object... objects) {
        // The event is dropped when there is no navigation.
        if(navigation != null){
            navigation.runOnUiThread(new TransactionsTask(this , objects));
        }
    }
}
