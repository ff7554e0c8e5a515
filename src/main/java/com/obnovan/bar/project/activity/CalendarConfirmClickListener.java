/*
 * Handles the calendar's confirm button according to the activity's request type. For "request" it
 * may save the date, copies it into the request form's static date view, restyles that field and
 * then closes. For "quick" it only closes, and any other type does nothing.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import app.ui.listeners.RequestFragment2;

import com.obnovan.bar.project.R;

class CalendarConfirmClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarConfirmClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.requestType) {
            case "request":
                // The date is saved only once a loading time has been entered, but the date text
                // and background are updated either way.
                if (!RequestFragment2.loadingTimeText.getText().toString().isEmpty()) {
                    activity.saveSelectedDate();
                }
                RequestFragment2.loadingDateText.setText(CalendarActivity.selectedDate);
                RequestFragment2.loadingDateLayout.setBackground(activity.getResources().getDrawable(R.drawable.et_tv_bg_white));
                // falls through to close the calendar
            case "quick":
                activity.finish();
                break;
        }
    }
}
