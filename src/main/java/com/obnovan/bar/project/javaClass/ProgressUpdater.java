/*
 * Copies the AudioPlayer's current position onto its seek bar, then reposts itself on the player's
 * handler every 100 ms.
 */
package com.obnovan.bar.project.javaClass;

class ProgressUpdater implements Runnable {

    final AudioPlayer player;

    ProgressUpdater(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.seekBar.setProgress(player.player.getCurrentPosition());

        player.handler.postDelayed(this, 100);
    }
}
