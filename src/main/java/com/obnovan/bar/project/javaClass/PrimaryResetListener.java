/*
 * On click, hides view 2, shows view 6, clears the animation on view 4 and stops recording with
 * the Chronometer at index 5.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;
import android.widget.Chronometer;

import java.util.ArrayList;

class PrimaryResetListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryResetListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        ((View) this.views.get(2)).setVisibility(View.INVISIBLE);
        ((View) this.views.get(6)).setVisibility(View.VISIBLE);
        ((View) this.views.get(4)).clearAnimation();
        // Views 2 and 4 are the ones PrimaryToggleListener showed and animated when recording
        // began.
        this.controller.stopRecording( (Chronometer) this.views.get(5) );
    }
}
