/*
 * Runs on the UI thread for a survey event: parses args[0] into ServerResponseParser.faqGroups,
 * logs the payload and the parsed groups, then shows a new SurveyFragment with no tag through the
 * callback activity's support fragment manager.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.listeners.SurveyFragment;

class MySurveysTask implements Runnable {
    final MasterNavigationResponseCallback callback;
    final Object[] args;

    MySurveysTask(MasterNavigationResponseCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

        @Override
        public void run() {
            ServerResponseParser.parseFaqGroups(args[0].toString());
            Log.i("_MySurveys", args[0].toString());
            Log.i("_MySurveys", ServerResponseParser.faqGroups.toString());
            new SurveyFragment().show(callback.activity.getSupportFragmentManager(), null);
        }
}
