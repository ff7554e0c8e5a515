/*
 * Click handler for a day in the week grid. It passes the old selection to adjustTabBackground and
 * its label to fillTabData, stores index as selectedDay, and makes weekGrid child index the new
 * selection.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class OptionClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final TextView label;
    final int index;

    OptionClickListener(CustomDialogs dialog, TextView textView, int index) {
        this.owner = dialog;
        this.label = textView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.adjustTabBackground(owner.selectedDayText);
        owner.fillTabData(label);
        owner.selectedDay = index;
        owner.selectedDayText = (TextView) CustomDialogs.weekGrid.getChildAt(owner.selectedDay);
        // The date is offset by 3 because weekdays entries 0, 1 and 2 belong to the three fixed
        // tabs, so index 0 reads entry 3.
        owner.loadingDate = ServerResponseParser.weekdays.get(index + 3).getDate();
    }
}
