/*
 * Click listener that closes the given FullScreenActivity through finish(), whichever view was
 * clicked.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final FullScreenActivity activity;

    FinishOnClickListener(final FullScreenActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        activity.finish();
    }
}
