/*
 * Click handler bound to one AudioPlayer, whose buttons, audioPath and helper it uses directly.
 */
package com.obnovan.bar.project.javaClass;

import android.util.Log;
import android.view.View;

/**
 * Starts the voice note from the beginning: the play button gives way to the pause button, and a
 * note that cannot be played is reported in a dialog.
 */
class PlayButtonListener implements View.OnClickListener {

    final AudioPlayer player;

    PlayButtonListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The buttons swap before playback so the pause button shows at once; the catch swaps them
        // back.
        player.playButton.setVisibility(View.INVISIBLE);
        player.pauseButton.setVisibility(View.VISIBLE);
        try {
            player.startPlayback(player.audioPath);
        } catch (Exception e) {
            Log.i("_catch", "play voice: " + e.getMessage());
            player.playButton.setVisibility(View.VISIBLE);
            player.pauseButton.setVisibility(View.INVISIBLE);
            player.helper.showCustomDialog("پخش فایل صوتی ممکن نیست.");
        }
    }
}
