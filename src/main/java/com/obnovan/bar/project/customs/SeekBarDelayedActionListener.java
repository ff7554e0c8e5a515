/*
 * Slide-to-confirm listener that reacts only to moves made by the user. Reaching 100 shows the
 * confirmation text, disables the bar, schedules the action and sets the owner's isSeekBarTouched
 * flag, which the dismiss listeners check before emitting. Any other user position clears the
 * flag.
 */
package com.obnovan.bar.project.customs;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarDelayedActionListener implements SeekBar.OnSeekBarChangeListener {
    final CustomDialogs owner;
    final TextView label;
    final String text;
    final Runnable action;

    SeekBarDelayedActionListener(CustomDialogs dialog, TextView textView, String text, Runnable action) {
        this.owner = dialog;
        this.label = textView;
        this.text = text;
        this.action = action;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            if (i == 100) {
                label.setText(text);
                seekBar.setEnabled(false);
                Handler handler = new Handler();
                handler.removeCallbacks(action);
                // The action runs 2000 ms later, so the confirmation text stays visible for two
                // seconds first; the disabled bar cannot be slid to 100 again in the meantime.
                handler.postDelayed(action, 2000);
                owner.isSeekBarTouched = true;
            } else {
                owner.isSeekBarTouched = false;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
