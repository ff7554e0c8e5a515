/*
 * Starts a recording on click when the controller reports the needed permissions, and otherwise
 * asks for them instead.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;
import android.widget.Chronometer;

import java.util.ArrayList;

class PrimaryToggleListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryToggleListener(AudioRecordController controller, ArrayList views)
    {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        // With permissions granted, view 0 is hidden, view 2 shown and view 4 runs the
        // controller's fadeAnimation before the Chronometer at index 5 goes to startRecording;
        // PrimaryResetListener undoes views 2 and 4.
        if ( this.controller.hasPermissions() )
        {
            ((View) this.views.get(0) ).setVisibility(View.INVISIBLE);
            ((View) this.views.get(2) ).setVisibility(View.VISIBLE);
            ((View) this.views.get(4) ).startAnimation(this.controller.fadeAnimation);
            this.controller.startRecording( (Chronometer) this.views.get(5) );
        }
        else
            this.controller.requestPermissions();
    }
}
