/*
 * Click handler for the first fixed tab. It passes the previous selection to adjustTabBackground
 * and todayText to fillTabData, makes todayText the selection, and takes loadingDate from weekdays
 * entry 0.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class FirstTabClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    FirstTabClickListener(CustomDialogs dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.adjustTabBackground(owner.selectedDayText);
        owner.fillTabData(owner.todayText);
        owner.selectedDayText = owner.todayText;
        owner.loadingDate = ServerResponseParser.weekdays.get(0).getDate();
    }
}
