/*
 * Handles a tap on one day cell. It restyles the previously selected cell as unselected and this
 * cell as selected, then stores the new index, view and date in CalendarActivity's shared
 * selection state, which the confirm handler reads.
 */
package com.obnovan.bar.project.activity;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarDayClickListener3 implements View.OnClickListener {
    final CalendarActivity activity;
    final int dayIndex;
    final TextView dayView;

    CalendarDayClickListener3(CalendarActivity activity, TextView dayView, int dayIndex) {
        this.activity = activity;
        this.dayView = dayView;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View v) {
        CalendarActivity.styleUnselectedDay(activity, CalendarActivity.selectedDayView);
        CalendarActivity.styleSelectedDay(activity, dayView);
        activity.selectedIndex = dayIndex;
        // The selected view is looked up again from the container by index, so the index and the
        // container's child order must match.
        CalendarActivity.selectedDayView = (TextView) CalendarActivity.dayContainer.getChildAt(activity.selectedIndex);
        // The weekday list is offset by 7 from the cell index: tapping cell 2 reads entry 9.
        CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(dayIndex + 7).getDate();
    }
}
