/*
 * Copies the controller's single player position to the chosen track's bar: index 0 updates
 * seekBar, 1 updates secondSeekBar, and any other index updates neither. It reposts itself on the
 * controller's handler every 100 ms until removed.
 */
package com.obnovan.bar.project.javaClass;

import android.widget.SeekBar;

class SeekBarProgressUpdater implements Runnable
{
    final AudioRecordController controller;
    final int trackIndex;
    final SeekBar seekBar;
    final SeekBar secondSeekBar;

    SeekBarProgressUpdater(AudioRecordController controller, int trackIndex, SeekBar seekBar, SeekBar secondSeekBar)
    {
        this.controller = controller;
        this.trackIndex = trackIndex;
        this.seekBar = seekBar;
        this.secondSeekBar = secondSeekBar;
    }

    @Override
    public void run() {
        if (this.trackIndex == 0)
            this.seekBar.setProgress(this.controller.player.getCurrentPosition());
        else if (this.trackIndex == 1)
            this.secondSeekBar.setProgress(this.controller.player.getCurrentPosition());

        this.controller.handler.postDelayed(this, 100);
    }
}
