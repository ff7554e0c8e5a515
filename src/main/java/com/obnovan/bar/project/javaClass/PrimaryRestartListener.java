/*
 * On click, shows views 0 and 7, hides views 6 and 8, stops track 0 playback with the icons at 12
 * and 17, and rewinds the seek bar at index 11 to zero.
 */
package com.obnovan.bar.project.javaClass;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

class PrimaryRestartListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryRestartListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        ((View) this.views.get(0)).setVisibility(View.VISIBLE);
        ((View) this.views.get(6)).setVisibility(View.INVISIBLE);

        ((View) this.views.get(7)).setVisibility(View.VISIBLE);
        ((View) this.views.get(8)).setVisibility(View.INVISIBLE);
        // Any exception from stopPlayback is logged and swallowed, so the seek bar below is still
        // rewound if stopping fails.
        try {
            this.controller.stopPlayback(0, (ImageView) this.views.get(12), (ImageView) this.views.get(17));
        } catch (Exception e) {
            Log.i("_catch", "play audio not called");
        }
        ( (SeekBar) this.views.get(11) ).setProgress(0);

    }
}
