/*
 * Runs the auction countdown on LoadDetailFragment2. It posts itself to the host's handler again
 * every second. On each tick it shows the days, hours, minutes and seconds left until the load's
 * auction end time. Once that time has passed, it swaps the counter for the auction status layout.
 */
package app.ui.listeners;

import android.view.View;

class CountdownRunnable implements Runnable {
        final LoadDetailFragment2 host;

         CountdownRunnable(LoadDetailFragment2 host) {
             this.host = host;
         }

        @Override
        public void run() {
            // The runnable reposts itself before doing any work, so it keeps ticking even after
            // the end time has passed.
            host.handler.postDelayed(this, 1000);
            host.counterLayout.setVisibility(View.VISIBLE);
            host.auctionStatusLayout.setVisibility(View.GONE);

            long current = System.currentTimeMillis();
            long diff = host.load.getAuctionEndTime() - current;


            if (diff > 0) {
                // For example, a diff of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                long day = diff / (1000 * 60 * 60 * 24);
                int hour = (int) (diff / (1000 * 60 * 60) % 24);
                int minute = (int) (diff / (1000 * 60) % 60);
                int second = (int) (diff / (1000)) % 60;

                host.countDownDay.setText(String.valueOf(day));
                host.countDownHour.setText(String.valueOf(hour));
                host.countDownMinute.setText(String.valueOf(minute));
                host.countDownSecond.setText(String.valueOf(second));

            } else {
                host.counterLayout.setVisibility(View.GONE);
                host.auctionStatusLayout.setVisibility(View.VISIBLE);
            }
        }
    }
