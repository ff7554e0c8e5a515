/*
 * Sets VolumeFragment's static headerTitle to "heavy" before calling showNextScreen, so the value
 * is already set when that step runs.
 */
package app.ui.listeners;

import android.view.View;

class HeavyFilterClick
        implements View.OnClickListener {
    final VolumeFragment fragment;

    HeavyFilterClick(VolumeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        VolumeFragment.headerTitle = "heavy";
        this.fragment.showNextScreen();
    }
}
