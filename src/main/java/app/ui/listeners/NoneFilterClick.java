/*
 * Sets VolumeFragment's static headerTitle to "none" before calling showNextScreen, so the value
 * is already set when that step runs.
 */
package app.ui.listeners;

import android.view.View;

class NoneFilterClick
        implements View.OnClickListener {
    final VolumeFragment fragment;

    NoneFilterClick(VolumeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        VolumeFragment.headerTitle = "none";
        this.fragment.showNextScreen();
    }
}
