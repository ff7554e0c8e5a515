/*
 * Socket event listener that forwards each event's arguments to an AuctionLimitsRunnable posted on
 * MasterNavigation's UI thread, and skips the event when no activity was supplied.
 */
package com.obnovan.bar.project.activity;

import android.app.Activity;

import io.socket.emitter.Emitter;

class MasterNavigationEventListener implements Emitter.Listener {
   final MasterNavigation masterNavigation;

   MasterNavigationEventListener(MasterNavigation navigation) {
      this.masterNavigation = navigation;
   }

   @Override
   public void call(Object... args) {
      Activity activity = this.masterNavigation;
      if(activity != null) {
         activity.runOnUiThread(new AuctionLimitsRunnable(this, args));
      }

   }
}
