/*
 * Lets the user scrub track 0's seek bar: touching it pauses track 0 with the icons at 12 and 17,
 * and releasing it seeks the controller's player to the bar's progress and resumes track 0 with
 * the full view list.
 */
package com.obnovan.bar.project.javaClass;

import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

class PrimaryTrackSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryTrackSeekListener(AudioRecordController controller, ArrayList views)
    {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        this.controller.pausePlayback(0, (ImageView) this.views.get(12), (ImageView) this.views.get(17) );
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int iProgress = seekBar.getProgress();
        // Progress goes straight to seekTo, which takes milliseconds, so the bar's range must be
        // in the same unit.
        this.controller.player.seekTo(iProgress);
        this.controller.resumePlayback(0,this.views);
    }

}
