/*
 * Click handler for calendar day views that moves the highlight from
 * CalendarActivity.previousSelected to CalendarActivity.selectedView and then records a date in
 * the activity's static state.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarDayClickListener implements View.OnClickListener {

    private final CalendarActivity activity;

    CalendarDayClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Deselection must come before previousSelected is overwritten, or the old view's
        // reference is lost and it stays highlighted.
        activity.deselectDay(CalendarActivity.previousSelected);
        activity.selectDay(CalendarActivity.selectedView);
        CalendarActivity.previousSelected = CalendarActivity.selectedView;
        // The date always comes from the first entry of ServerResponseParser.weekdays, whichever
        // view was clicked.
        CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(0).getDate();
    }
}
