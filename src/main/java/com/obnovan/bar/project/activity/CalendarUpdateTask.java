/*
 * Runs on the UI thread with a calendar event payload. It parses args[0] into the shared
 * ServerResponseParser.weekdays list, then fills the week strip and month grid that CustomDialogs
 * holds statically. Item 0 feeds the header, items from 3 onward feed the week cells, and items
 * from 7 onward feed the month cells. Item 7's weekday index is stored in
 * MasterNavigation.previousPage and decides how many leading month cells are hidden.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.widget.TextView;

import app.model.CalendarDay;

import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.List;

class CalendarUpdateTask implements Runnable {
   final Object[] args;
   final CalendarEventListener calendarEventListener;

   CalendarUpdateTask(CalendarEventListener listener, Object[] args) {
      this.calendarEventListener = listener;
      this.args = args;
   }

   @Override
   public void run() {
      Log.i("_calendar", this.args[0].toString());
      ServerResponseParser.parseWeekdays(this.args[0].toString());
      // This is set before the try blocks, so previousPage is updated even when the dialog views
      // do not exist yet.
      MasterNavigation.previousPage = ServerResponseParser.weekdays.get(7).getWeekdayIndex();

      // A failure in the header means the calendar views are not created yet; a failure in the grid means the day list is too short
      try {
         CustomDialogs.loadingIndicator.hide();
         CustomDialogs.calendarLayout.setVisibility(0);
         CustomDialogs.todayDate.setText(ServerResponseParser.weekdays.get(0).getWeekday() + " " + ServerResponseParser.weekdays.get(0).getDay());

         // Week cell i shows the day name and the day of item i+3 on two lines; for example, cell
         // 0 shows item 3 and cell 2 shows item 5.
         for(int index = 0; index < CustomDialogs.weekGrid.getChildCount(); ++index) {
            TextView dayView = (TextView)CustomDialogs.weekGrid.getChildAt(index);
            List days = ServerResponseParser.weekdays;
            StringBuilder text = new StringBuilder();
            text.append(((CalendarDay)days.get(index + 3)).getDayName());
            text.append("\n");
            text.append(ServerResponseParser.weekdays.get(index + 3).getDay());
            dayView.setText(text.toString());
         }

         int firstWeekday = MasterNavigation.previousPage;
         try {
            // Items from index 7 fill the 23 month cells after the leading blank cells
            if(firstWeekday != 6) {
               // With previousPage p not equal to 6, cells 0 to p are hidden and cells from p+1
               // get items 7 to 29. For example, p=2 hides cells 0-2, fills cells 3-25 and hides
               // cell 26 onward. With p=6 there are no leading blanks, so cells 0-22 are filled
               // and the rest are hidden.
               for(int index = 0; index <= MasterNavigation.previousPage; ++index) {
                  ((TextView)CustomDialogs.monthGrid.getChildAt(index)).setVisibility(8);
               }

               for(int index = 0; index < 23; ++index) {
                  ((TextView)CustomDialogs.monthGrid.getChildAt(MasterNavigation.previousPage + index + 1)).setText(ServerResponseParser.weekdays.get(index + 7).getDay());
               }

               // Starts at p+24, right after the last filled cell, so only the trailing unused
               // cells are hidden.
               for(int index = MasterNavigation.previousPage + 1 + 23; index < CustomDialogs.monthGrid.getChildCount(); ++index) {
                  ((TextView)CustomDialogs.monthGrid.getChildAt(index)).setVisibility(8);
               }
            } else {
               for(int index = 0; index < 23; ++index) {
                  ((TextView)CustomDialogs.monthGrid.getChildAt(index)).setText(ServerResponseParser.weekdays.get(index + 7).getDay());
               }

               for(int index = 23; index < CustomDialogs.monthGrid.getChildCount(); ++index) {
                  ((TextView)CustomDialogs.monthGrid.getChildAt(index)).setVisibility(8);
               }
            }
         } catch (Exception e) {
            // This inner catch covers only the month grid, so the header and week strip stay
            // filled even when a month cell lookup fails.
            Log.i("_catch", "there is not index i in list");
         }
      } catch (Exception e) {
         Log.i("_catch", "Calendar Activity has not been created, yet");
      }

      // Runs whether or not either try block failed, so the list size is logged after every event.
      Log.i("_calendar", ServerResponseParser.weekdays.size()+ "");
   }
}
