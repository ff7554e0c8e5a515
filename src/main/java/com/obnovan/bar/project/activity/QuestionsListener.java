/*
 * Socket listener for FAQ events that, when it holds an activity, runs QuestionsListUpdater with
 * the arguments on the UI thread.
 */
package com.obnovan.bar.project.activity;

class QuestionsListener implements io.socket.emitter.Emitter.Listener {

    final MasterNavigation navigation;

    QuestionsListener(MasterNavigation navigation) {

        this.navigation = navigation;

    }

    @Override
    public void call(Object... args) {


        if (navigation != null)
            navigation.runOnUiThread(new QuestionsListUpdater(this, args));

    }
}
