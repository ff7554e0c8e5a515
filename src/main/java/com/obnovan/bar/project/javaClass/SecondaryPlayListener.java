/*
 * Toggles track 1 on click by the controller's isPlaying flag: pausing gets the views at indices
 * 12 and 17 as ImageViews, resuming gets the whole view list.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class SecondaryPlayListener implements View.OnClickListener
{
    final AudioRecordController controller;
    final ArrayList views;

    SecondaryPlayListener(AudioRecordController controller, ArrayList views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onClick(View v)
    {
        if ( this.controller.isPlaying )
            this.controller.pausePlayback(1, (ImageView) this.views.get(12), (ImageView) this.views.get(17));
        else
            this.controller.resumePlayback(1,this.views);
    }
}
