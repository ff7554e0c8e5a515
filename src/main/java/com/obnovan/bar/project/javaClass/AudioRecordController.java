/*
 * Records a mono voice note from the microphone into a timestamped .m4a file, plays recordings
 * back on one of two tracks, and hands the recorded file and its bytes to RecordingSender. The
 * constructor binds listener objects, each given this controller and the shared view list, to
 * views at fixed positions in that list. startRecording sets outputDir and fileName, which
 * sendRecording later reads. Playback keeps one current MediaPlayer and a Handler running a
 * SeekBarProgressUpdater, which the pause and stop methods unschedule. Identifier 0 means the
 * primary track (play icon at index 12, seek bar at 11) and 1 the secondary track (17 and 16).
 */
package com.obnovan.bar.project.javaClass;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MainActivity;
import com.obnovan.bar.project.customs.CustomDialogs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AudioRecordController extends MainActivity {

    public static String sTitle;

    /**
     * Passed on to RecordingSender as the recipient of each sent note.
     */
    String recipient;

    /*references to views*/
    View rootView;
    Activity activity;

    /**
     * Set by startRecording to the app's external files directory and read by sendRecording; null
     * until the first recording starts.
     */
    String outputDir = null;
    /**
     * Each startRecording replaces this name, so sendRecording reads the most recently started
     * recording.
     */
    String fileName = null;

    /**
     * Non-null only between startRecording and stopRecording; stopRecording releases it and clears
     * the field.
     */
    private MediaRecorder recorder;
    /**
     * Replaced by a new MediaPlayer on every startPlayback; resume, pause and stop act on
     * whichever instance is current.
     */
    MediaPlayer player;
    /**
     * Set to true by startPlayback and resumePlayback, and to false by pausePlayback and
     * stopPlayback.
     */
    boolean isPlaying = false;
    /**
     * Created in startPlayback on the calling thread's looper; resume, pause and stop reuse it, so
     * startPlayback must run first.
     */
    Handler handler;
    /**
     * The progress task currently posted to handler; resumePlayback replaces it, and pause and
     * stop remove this same instance.
     */
    private Runnable seekUpdater;

    /**
     * Shows the unsupported-version message and the permission dialogs.
     */
    CustomDialogs dialogs;
    /**
     * Tells the user when a recorded or sent note cannot be played back.
     */
    CustomDialogs messenger;
    /**
     * Remembers whether storage and audio permissions were asked for before, so requestPermissions
     * can tell a first refusal from a repeated one.
     */
    GuidePrefs permissions;
    Animation fadeAnimation;

    /**
     * Binds listeners by position: 0, 3, 7, 8, 9 and 10 for the primary track, 14 and 15 for the
     * secondary; playback later also reads 11, 12, 16 and 17, so the list needs at least 18
     * entries.
     */
    public AudioRecordController(String sRecipient, ArrayList<View> arrayList, View view, Activity a) {
        dialogs = new CustomDialogs(a);
        messenger = new CustomDialogs(a);
        recipient = sRecipient;
        rootView = view;
        activity = a;
        fadeAnimation = AnimationUtils.loadAnimation(a, R.anim.fade_in_fade_out);

        permissions = new GuidePrefs(view.getContext());

        //primary
        arrayList.get(0).setOnClickListener(new PrimaryToggleListener(this, arrayList));
        arrayList.get(3).setOnClickListener(new PrimaryResetListener(this, arrayList));
        arrayList.get(7).setOnClickListener(new PrimaryUploadListener(this, arrayList));
        arrayList.get(8).setOnClickListener(new PrimaryPlayListener(this, arrayList));
        arrayList.get(10).setOnClickListener(new PrimaryRestartListener(this, arrayList));
        arrayList.get(9).setOnClickListener(new PrimaryControlListener(this, arrayList));

        //secondary
        arrayList.get(14).setOnClickListener(new SecondaryUploadListener(this, arrayList));
        arrayList.get(15).setOnClickListener(new SecondaryPlayListener(this, arrayList));
    }

    void startRecording(Chronometer chronometer) {

        // Resetting the base to now makes the chronometer count from zero for this recording.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        outputDir = activity.getExternalFilesDir("/").getAbsolutePath();
        // US locale keeps the timestamp digits ASCII whatever the device language is.
        fileName = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.US).format(new Date()) + ".m4a";
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder, all before
        // prepare; another order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputDir + "/" + fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
        // Mono, 44.1 kHz, 96 kbps.
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        // prepare must succeed before start; either failure is only logged, and the method returns
        // normally.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.i("_catchI", e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("_catchII", e.toString());
        }
    }

    void stopRecording(Chronometer chronometer) {

        chronometer.stop();

        // stopRecording assumes a started recorder; once the field is nulled, another stop without
        // a new startRecording reaches a null recorder.
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    void startPlayback(int identifier, String outputFilename, ArrayList<View> views) {

        // setDataSource and prepare run synchronously, so getDuration below is valid once they
        // succeed; an IOException is printed and the method carries on.
        player = new MediaPlayer();
        try {
            player.setDataSource(outputFilename);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Switches the chosen track's play button to a pause icon; any other identifier changes no
        // icon.
        if (identifier == 0) {
            ((ImageView) views.get(12)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        } else if (identifier == 1) {
            ((ImageView) views.get(17)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        isPlaying = true;
        player.setOnCompletionListener(new TrackCompletionListener(this, identifier, views));

        if (identifier == 0) {
            SeekBar seekBar = (SeekBar) views.get(11);
            // The seek bar range is the track length in milliseconds, so progress matches player
            // position one to one.
            seekBar.setMax(player.getDuration());
        } else if (identifier == 1) {
            SeekBar seekBar = (SeekBar) views.get(16);
            seekBar.setMax(player.getDuration());
        }

        Log.i("_seek_bar3", player.getDuration() + "");

        // Posting with zero delay runs the first progress update on the next pass of this thread's
        // message loop.
        handler = new Handler();
        // Both seek bars are handed over whatever the identifier is; the updater receives the
        // identifier as well.
        createSeekUpdater(identifier, (SeekBar) views.get(11), (SeekBar) views.get(16));
        handler.postDelayed(seekUpdater, 0);

        ((SeekBar) views.get(11)).setOnSeekBarChangeListener(new PrimaryTrackSeekListener(this, views));
        ((SeekBar) views.get(16)).setOnSeekBarChangeListener(new SecondaryTrackSeekListener(this, views));
    }

    private void createSeekUpdater(int identifier, SeekBar primarySeekBar, SeekBar secondarySeekBar) {
        seekUpdater = new SeekBarProgressUpdater(this, identifier, primarySeekBar, secondarySeekBar);
    }

    void resumePlayback(int identifier, ArrayList<View> views) {

        // Valid only after a pause: after stopPlayback the MediaPlayer would need preparing again,
        // and only startPlayback does that.
        player.start();
        if (identifier == 0) {
            ((ImageView) views.get(12)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        } else if (identifier == 1) {
            ((ImageView) views.get(17)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp));
        }
        isPlaying = true;
        // pausePlayback removed the previous updater, so posting this new one leaves a single
        // progress loop running.
        createSeekUpdater(identifier, (SeekBar) views.get(11), (SeekBar) views.get(16));
        handler.postDelayed(seekUpdater, 0);
    }

    void pausePlayback(int identifier, ImageView primaryPlayIV, ImageView secondaryPlayIV) {

        player.pause();
        if (identifier == 0) {
            primaryPlayIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        } else if (identifier == 1) {
            secondaryPlayIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        isPlaying = false;
        // Removal matches this exact seekUpdater instance, which is why resumePlayback stores each
        // new one in the field.
        handler.removeCallbacks(seekUpdater);
    }

    final void stopPlayback(int trackType, ImageView primaryPlayIV, ImageView secondaryPlayIV) {

        if (trackType == 0) {
            primaryPlayIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        } else if (trackType == 1) {
            secondaryPlayIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp));
        }
        isPlaying = false;
        player.stop();
        handler.removeCallbacks(seekUpdater);
    }

    void sendRecording(ArrayList<View> views) {
        // Below API level 19, nothing is read and only a message is shown.
        if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // If the file cannot be opened, the exception is printed and an empty byte array still
            // goes to RecordingSender.
            File sound = new File(outputDir + "/" + fileName);
            try (FileInputStream fileInputStream = new FileInputStream(sound)) {
                // Copies the file in 2048-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[2048];
                int length = 0;
                // a failed read is logged and the previous chunk is written again
                while (true) {
                    try {
                        length = fileInputStream.read(buffer);
                        if (length < 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byteArrayOutputStream.write(buffer, 0, length);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] audioBytes = byteArrayOutputStream.toByteArray();
            Log.i("_audio_file", audioBytes.toString());
            // The File and its bytes go together to RecordingSender, along with the recipient and
            // the view list.
            new RecordingSender(rootView.getContext(), activity, recipient, sound, audioBytes, views).send();
        } else {
            dialogs.showMessage("متأسفانه امکان ارسال صدا برای دستگاه شما فراهم نیست.");
        }
    }

    /**
     * True only when both storage write and microphone permissions are granted.
     */
    final boolean hasPermissions() {
        int wStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int mic = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        Log.i("_permission_result", wStorage + " - " + mic);
        return wStorage == PackageManager.PERMISSION_GRANTED && mic == PackageManager.PERMISSION_GRANTED;
    }

    final void requestPermissions() {
        // The system request is asynchronous, so the checks below still see the permission state
        // from before the user answers.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1353);
        if (ContextCompat.checkSelfPermission(rootView.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission was asked for before and the system offers no rationale, the app
            // shows its own dialog instead.
            if (permissions.isStoragePermissionRequested()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialogs.showPermissionDialog(rootView.getContext().getResources().getString(R.string.str_permission_storage_record_audio));
                }
            }
            permissions.setStoragePermissionRequested(true);
        } else if (ContextCompat.checkSelfPermission(rootView.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (permissions.isAudioPermissionRequested()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    dialogs.showPermissionDialog(rootView.getContext().getResources().getString(R.string.str_permission_record_audio));
                }
            }
            permissions.setAudioPermissionRequested(true);
        }
    }
}
