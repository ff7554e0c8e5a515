/*
 * Closes the calendar screen by finishing its activity when clicked, without saving any selected
 * date.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class CalendarCloseClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarCloseClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
