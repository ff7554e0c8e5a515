/*
 * Click handler for a day in the month grid. After passing the old selection to
 * adjustTabBackground and its own label to fillTabData, it computes the grid child index and the
 * weekdays entry that supplies loadingDate.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class NestedOptionClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final TextView label;
    final int firstIndex;
    final int secondIndex;

    NestedOptionClickListener(CustomDialogs dialog, TextView textView, int firstIndex, int secondIndex) {
        this.owner = dialog;
        this.label = textView;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void onClick(View view) {
        owner.adjustTabBackground(owner.selectedDayText);
        owner.fillTabData(label);
        // For example, firstIndex 2 and secondIndex 3 select monthGrid child 6, while the date
        // comes from weekdays entry 9, because the date uses only firstIndex + 7.
        owner.selectedDay = firstIndex + secondIndex + 1;
        owner.selectedDayText = (TextView) CustomDialogs.monthGrid.getChildAt(owner.selectedDay);
        owner.loadingDate = ServerResponseParser.weekdays.get(firstIndex + 7).getDate();
    }
}
