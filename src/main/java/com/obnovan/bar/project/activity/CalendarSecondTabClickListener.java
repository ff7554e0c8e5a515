/*
 * Selects the calendar's second fixed tab. It moves the highlight from the previously selected tab
 * to secondTab and sets selectedDate from weekdays entry 2.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CalendarSecondTabClickListener implements View.OnClickListener {

	final CalendarActivity activity;

	CalendarSecondTabClickListener(CalendarActivity activity){this.activity = activity;}

	@Override
	public void onClick(View view) {
		// This must run before selectedTab is reassigned, since it clears the highlight of the tab
		// stored there.
		CalendarActivity.deselectTab(activity, CalendarActivity.selectedTab);
		CalendarActivity.selectTab(activity, CalendarActivity.secondTab);
		CalendarActivity.selectedTab = CalendarActivity.secondTab;
		CalendarActivity.selectedDate = ServerResponseParser.weekdays.get(2).getDate();
	}
}
