/*
 * Runs as a one-second ticker on LoadDetailFragment's handler, showing the minutes and seconds
 * left until the load's deadline and switching to a fixed status message once the deadline has
 * passed.
 */
package app.ui.listeners;

import android.widget.TextView;

class CountdownRunnable2 implements Runnable {
   final LoadDetailFragment owner;

   CountdownRunnable2(LoadDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // It reposts itself before updating, so the tick repeats every second, also after the
      // deadline is reached.
      this.owner.handler.postDelayed(this, 1000L);
      this.owner.countDownLayout.setVisibility(0);
      long now = System.currentTimeMillis();
      long remaining = LoadDetailFragment.load.getDeadline() - now;
      TextView targetText;
      String text;
      if (remaining > 0L) {
         long days = remaining / 86400000L;
         long hours = remaining / 3600000L % 24L;
         // For 125000 ms left, minutes are 125000 / 60000 % 60 = 2 and seconds are 125 % 60 = 5.
         int minutes = (int)(remaining / 60000L % 60L);
         int seconds = (int)(remaining / 1000L) % 60;
         this.owner.countDownMinuteText.setText(String.valueOf(minutes));
         this.owner.twoPointsText.setText(" : ");
         targetText = this.owner.countDownSecondText;
         text = String.valueOf(seconds);
      } else {
         this.owner.countDownLayout.setVisibility(8);
         this.owner.auctionStatusText.setVisibility(0);
         targetText = this.owner.auctionStatusText;
         text = "پایان زمان راننده برای اعلام آمادگی";
      }

      targetText.setText(text);
   }
}
