/*
 * Handles a tap on a day cell of offsetDayLayout. It moves the highlight to the cell given at
 * construction, then derives the selected index and date from the cell's position.
 */
package com.obnovan.bar.project.activity;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarOffsetDayClickListener implements View.OnClickListener {

	final CalendarActivity activity;
	final TextView view;
	final int position;

	CalendarOffsetDayClickListener(CalendarActivity activity, TextView view, int position){
		this.activity = activity;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		CalendarActivity.deselectTab(activity, CalendarActivity.selectedTab);
		CalendarActivity.selectTab(activity, this.view);
		// The index skips the blank leading cells. For example, position 0 with firstDayOffset 2
		// gives index 0 + 2 + 1 = 3.
		activity.selectedIndex = position + activity.firstDayOffset + 1;
		CalendarActivity.selectedTab = (TextView) CalendarActivity.offsetDayLayout.getChildAt(activity.selectedIndex);
		// Dates for this layout start at weekdays entry 7, so position 0 reads entry 7.
		CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(position + 7).getDate();
	}
}
