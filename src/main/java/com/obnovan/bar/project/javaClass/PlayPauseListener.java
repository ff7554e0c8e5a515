/*
 * Toggles the shared AudioPlayer on a click, pausing it while its playing flag is set and
 * otherwise resuming it.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

class PlayPauseListener implements View.OnClickListener
{
    final AudioPlayer player;

    PlayPauseListener(AudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.playing)
            player.pausePlayback();
        else
            player.resumePlayback();
    }
}
