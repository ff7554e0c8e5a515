/*
 * Selects the calendar's first fixed tab. It moves the highlight from the previously selected tab
 * to firstTab and sets selectedDate from weekdays entry 1.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarFirstTabClickListener implements View.OnClickListener {

	final CalendarActivity activity;

	CalendarFirstTabClickListener(CalendarActivity activity){this.activity = activity;}

	@Override
	public void onClick(View view) {
		// This reads the old selectedTab, so it has to run before the next lines replace it.
		CalendarActivity.deselectTab(activity, CalendarActivity.selectedTab);
		CalendarActivity.selectTab(activity, CalendarActivity.firstTab);
		CalendarActivity.selectedTab = CalendarActivity.firstTab;
		CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(1).getDate();
	}
}
