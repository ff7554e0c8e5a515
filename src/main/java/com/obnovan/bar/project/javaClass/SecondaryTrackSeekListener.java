/*
 * Lets the user scrub track 1's seek bar: touching it pauses track 1 with the same icons at 12 and
 * 17 that track 0 uses, and releasing it seeks the controller's shared player to the bar's
 * progress and resumes track 1.
 */
package com.obnovan.bar.project.javaClass;

import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

class SecondaryTrackSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final AudioRecordController controller;
    final ArrayList views;

    SecondaryTrackSeekListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.pausePlayback(1, (ImageView) this.views.get(12), (ImageView) this.views.get(17));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int iProgress = seekBar.getProgress();
        // Progress goes straight to seekTo, so the bar's range must be in milliseconds.
        this.controller.player.seekTo(iProgress);
        this.controller.resumePlayback(1, this.views);
    }
}
