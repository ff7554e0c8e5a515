/*
 * When the MediaPlayer reaches the end, shows the play button, hides the pause button, stops the
 * AudioPlayer and rewinds its seek bar to zero.
 */
package com.obnovan.bar.project.javaClass;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{

    final AudioPlayer player;

    PlaybackCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        this.player.playButton.setVisibility(View.VISIBLE);
        this.player.pauseButton.setVisibility(View.INVISIBLE);
        this.player.stopPlayback();
        this.player.seekBar.setProgress(0);
    }
}
