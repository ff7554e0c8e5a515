/*
 * Socket event listener that hands each calendar event's arguments to a CalendarUpdateTask posted
 * on MasterNavigation's UI thread, and skips the event when no activity was supplied.
 */
package com.obnovan.bar.project.activity;

import android.app.Activity;

import io.socket.emitter.Emitter;

class CalendarEventListener implements Emitter.Listener {
   final MasterNavigation masterNavigation;

   CalendarEventListener(MasterNavigation navigation) {
      this.masterNavigation = navigation;
   }

   @Override
   public void call(Object... args) {
      // Socket callbacks arrive on the client's event thread, so the view work is posted to the UI
      // thread.
      Activity activity = this.masterNavigation;
      if(activity != null) {
         activity.runOnUiThread(new CalendarUpdateTask(this, args));
      }

   }
}
