/*
 * Lets the user scrub an AudioPlayer's seek bar: touching it pauses playback and progress updates,
 * and releasing it seeks the player to the bar's millisecond position and resumes.
 */
package com.obnovan.bar.project.javaClass;

import android.widget.SeekBar;

class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final AudioPlayer player;

    PlayerSeekListener(AudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.player.pausePlayback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int iProgress = seekBar.getProgress();
        this.player.player.seekTo(iProgress);
        this.player.resumePlayback();
    }
}
