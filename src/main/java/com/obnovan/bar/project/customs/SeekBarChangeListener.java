/*
 * Implements a slide-to-confirm control and records the outcome in the static
 * CustomDialogs.isSeekBarTouched, which PaymentDismissListener reads on dismissal.
 */
package com.obnovan.bar.project.customs;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final CustomDialogs owner;
    final TextView label;
    final String text;
    final Runnable callback;

    SeekBarChangeListener(CustomDialogs owner, TextView label, String text, Runnable callback) {
        this.owner = owner;
        this.label = label;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; programmatic setProgress calls leave the flag untouched.
        if (fromUser) {
            // Reaching exactly 100 confirms: the label text changes, the bar is disabled so it
            // cannot be dragged back, and callback runs 2000 ms later. Any other user value, such
            // as 99, clears the flag.
            if (progress == 100) {
                label.setText(text);
                seekBar.setEnabled(false);
                Handler hideTitlesHandler = new Handler();
                hideTitlesHandler.removeCallbacks(callback);
                hideTitlesHandler.postDelayed(callback, 2000);
                CustomDialogs.isSeekBarTouched = true;
            } else {
                CustomDialogs.isSeekBarTouched = false;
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
