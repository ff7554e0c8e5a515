/*
 * Plays one audio source through a play button, a pause button, a seek bar and an icon, which the
 * constructor takes from positions 0 to 3 of the view list before wiring click listeners.
 * startPlayback builds a MediaPlayer, prepares it synchronously, starts it, sizes the seek bar to
 * the duration and posts a ProgressUpdater on a Handler. pausePlayback, resumePlayback and
 * stopPlayback switch the icon and the playing flag and add or remove that runnable. Listener
 * classes in the same package read and call these package-private members.
 */
package com.obnovan.bar.project.javaClass;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MainActivity;
import com.obnovan.bar.project.customs.CustomDialogs;

import java.io.IOException;
import java.util.ArrayList;

public class AudioPlayer extends MainActivity {

    String audioPath;
    Activity activity;
    SeekBar seekBar;
    RelativeLayout playButton;
    RelativeLayout pauseButton;
    ImageView playIcon;

    MediaPlayer player;
    /**
     * Read by PlayPauseListener to choose between pause and resume.
     */
    boolean playing = false;
    /**
     * Created only in startPlayback, so startPlayback must run before the pause, resume and stop
     * methods use it.
     */
    Handler handler;
    private Runnable progressRunnable;

    CustomDialogs helper;

    /**
     * views must hold at least four entries in this order, or the casts below fail.
     */
    public AudioPlayer(ArrayList<View> views, Activity activity, String audioPath) {
        helper = new CustomDialogs(activity);
        this.activity = activity;
        this.audioPath = audioPath;
        playButton = (RelativeLayout) views.get(0);
        pauseButton = (RelativeLayout) views.get(1);
        seekBar = (SeekBar) views.get(2);
        playIcon = (ImageView) views.get(3);

        playButton.setOnClickListener(new PlayButtonListener(this));
        pauseButton.setOnClickListener(new PlayPauseListener(this));
    }

    void startPlayback(String audioUrl) {
        player = new MediaPlayer();
        try {
            player.setDataSource(audioUrl);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        playIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        playing = true;
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        // getDuration is in milliseconds, so seek bar progress and seekTo values share that unit.
        seekBar.setMax(player.getDuration());
        Log.i("_seek_bar3", player.getDuration() + "");
        handler = new Handler();

        createProgressRunnable();
        // A delay of 0 posts the first update at once; ProgressUpdater then reposts itself every
        // 100 ms.
        handler.postDelayed(progressRunnable, 0);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
    }

    final void pausePlayback() {
        player.pause();
        playIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        playing = false;
        // Removing the callback ends the 100 ms repost loop, so the seek bar stops polling a
        // paused player.
        handler.removeCallbacks(progressRunnable);
    }

    final void resumePlayback() {
        player.start();
        playIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        playing = true;
        // A new ProgressUpdater goes into the field before posting, so the later removeCallbacks
        // targets the instance actually posted.
        createProgressRunnable();
        handler.postDelayed(progressRunnable, 0);
    }

    final void stopPlayback() {
        playIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        playing = false;
        player.stop();
        handler.removeCallbacks(progressRunnable);
    }

    private void createProgressRunnable() {
        progressRunnable = new ProgressUpdater(this);
    }

}
