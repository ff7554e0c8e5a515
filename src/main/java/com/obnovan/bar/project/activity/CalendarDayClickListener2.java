/*
 * Handles a tap on one day cell of dayLayout. It moves the highlight from the previous tab to the
 * cell given at construction, then stores that cell's index, tab and date in CalendarActivity's
 * shared selection state.
 */
package com.obnovan.bar.project.activity;

import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarDayClickListener2 implements View.OnClickListener {

	final CalendarActivity activity;
	final int position;
	final TextView view;

	CalendarDayClickListener2(CalendarActivity activity, TextView view, int position){
		this.activity = activity;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Deselecting must come first, because it reads the static selectedTab that is overwritten
		// below.
		CalendarActivity.deselectTab(activity, CalendarActivity.selectedTab);
		CalendarActivity.selectTab(activity, this.view);
		activity.selectedIndex = position;
		CalendarActivity.selectedTab = (TextView) CalendarActivity.dayLayout.getChildAt(activity.selectedIndex);
		// weekdays is read three entries ahead, so position 0 takes the date from entry 3.
		CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(position + 3).getDate();
	}
}
