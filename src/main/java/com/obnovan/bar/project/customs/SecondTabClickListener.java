/*
 * Click handler for the second fixed tab. It passes the old selection to adjustTabBackground and
 * its own label to fillTabData, makes that label the selection, and takes loadingDate from
 * weekdays entry 1.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class SecondTabClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final TextView label;

    SecondTabClickListener(CustomDialogs dialog, TextView textView) {
        this.owner = dialog;
        this.label = textView;
    }

    @Override
    public void onClick(View view) {
        owner.adjustTabBackground(owner.selectedDayText);
        owner.fillTabData(label);
        owner.selectedDayText = label;
        owner.loadingDate = ServerResponseParser.weekdays.get(1).getDate();
    }
}
