/*
 * Click handler for a month-grid day. It passes the old selection to adjustTabBackground and its
 * label to fillTabData, sets selectedDay to index, and makes monthGrid child index the selection.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class SecondGroupOptionClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final TextView label;
    final int index;

    SecondGroupOptionClickListener(CustomDialogs dialog, TextView textView, int index) {
        this.owner = dialog;
        this.label = textView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.adjustTabBackground(owner.selectedDayText);
        owner.fillTabData(label);
        owner.selectedDay = index;
        owner.selectedDayText = (TextView) CustomDialogs.monthGrid.getChildAt(owner.selectedDay);
        // Month days start at weekdays entry 7, so index 0 reads entry 7 and index 4 reads entry
        // 11.
        owner.loadingDate = ServerResponseParser.weekdays.get(index + 7).getDate();
    }
}
