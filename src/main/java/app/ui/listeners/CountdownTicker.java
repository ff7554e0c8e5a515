package app.ui.listeners;

import android.view.View;

class CountdownTicker implements Runnable {
    final WaitingFragment fragment;

    CountdownTicker(WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reschedules itself before anything else, so the tick keeps running every second even
        // after the countdown reaches zero and the layout is hidden.
        WaitingFragment.handler.postDelayed(this, 1000);
        fragment.countDownLayout.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        long counterTimeLeft = WaitingFragment.elapsedTime - now;
        if (counterTimeLeft > 0) {
            // Days and hours are computed but never shown; only minutes and seconds reach the UI,
            // so a wait longer than an hour displays wrapped minutes.
            long days = counterTimeLeft / 86400000;
            long hours = counterTimeLeft / 3600000 % 24;
            int minutes = (int) (counterTimeLeft / 60000 % 60);
            // Example: 125000 ms left gives 2 minutes and 5 seconds.
            int seconds = (int) (counterTimeLeft / 1000) % 60;
            fragment.countDownMinuteText.setText(String.valueOf(minutes));
            fragment.countDownSecondText.setText(String.valueOf(seconds));
        } else {
            fragment.countDownLayout.setVisibility(View.GONE);
        }
    }
}
