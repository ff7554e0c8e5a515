/*
 * Forwards each click to the AudioRecordController's sendRecording, passing the whole view list it
 * was built with.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

import java.util.ArrayList;

class PrimaryControlListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryControlListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        this.controller.sendRecording(this.views);
    }
}
