/*
 * When a track's player finishes, restores its play and pause views, stops that track and rewinds
 * its seek bar: track 0 uses views 7, 8 and seek bar 11, while track 1 uses views 14, 15 and seek
 * bar 16.
 */
package com.obnovan.bar.project.javaClass;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

class TrackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioRecordController controller;
    final int trackIndex;
    final ArrayList views;

    TrackCompletionListener(AudioRecordController controller, int trackIndex, ArrayList views)
    {
        this.controller = controller;
        this.trackIndex = trackIndex;
        this.views = views;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.trackIndex == 0)
        {
            ( (View) this.views.get(7) ).setVisibility(View.VISIBLE);
            ( (View) this.views.get(8) ).setVisibility(View.INVISIBLE);
        }
        else if (this.trackIndex == 1)
        {
            ( (View) this.views.get(14) ).setVisibility(View.VISIBLE);
            ( (View) this.views.get(15) ).setVisibility(View.INVISIBLE);
        }
        // stopPlayback runs for any index, and both tracks pass the same icons at 12 and 17; an
        // index other than 0 or 1 changes no views and no seek bar.
        this.controller.stopPlayback(this.trackIndex, (ImageView) this.views.get(12), (ImageView) this.views.get(17));
        if (this.trackIndex == 0)
            ( (SeekBar) this.views.get(11) ).setProgress(0);
        else if (this.trackIndex == 1)
            ( (SeekBar) this.views.get(16) ).setProgress(0);
    }
}
