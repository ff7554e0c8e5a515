/*
 * On click, hides view 7, shows view 8 and starts track 0 playback of the file in outputDir named
 * fileName; if that throws, messenger.a is called with a fixed text instead.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

import java.util.ArrayList;

class PrimaryUploadListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    PrimaryUploadListener(AudioRecordController controller, ArrayList views)
    {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        ((View) this.views.get(7)).setVisibility(View.INVISIBLE);
        ((View) this.views.get(8)).setVisibility(View.VISIBLE);

        try
        {
            // The path is joined with a slash, for example outputDir "/rec" and fileName "a.3gp"
            // give "/rec/a.3gp".
            this.controller.startPlayback(0,this.controller.outputDir + "/" + this.controller.fileName,this.views);
        }
        catch ( Exception e )
        {
            this.controller.messenger.a("فایل صوتی شما ارسال نشد. مجددا تلاش کنید.");
        }
    }
}
