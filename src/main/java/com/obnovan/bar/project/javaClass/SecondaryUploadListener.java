/*
 * On click, hides view 14, shows view 15 and starts track 1 playback; if that throws, messenger.a
 * is called with a fixed text instead.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

import java.util.ArrayList;

class SecondaryUploadListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    SecondaryUploadListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v) {
        ((View) this.views.get(14)).setVisibility(View.INVISIBLE);
        ((View) this.views.get(15)).setVisibility(View.VISIBLE);
        try {
            // Track 1 takes its source from the static sTitle field, while track 0 builds it from
            // outputDir and fileName.
            this.controller.startPlayback(1,AudioRecordController.sTitle,this.views);
        } catch ( Exception e ) {
            this.controller.messenger.a("فایل صوتی شما ارسال نشد. مجددا تلاش کنید.");
        }
    }
}
