/*
 * On click, sets the volume fragment's header title to "medium" and then moves it on to the next
 * screen.
 */
package app.ui.listeners;

import android.view.View;

class MediumSizeClickListener implements View.OnClickListener {
    final VolumeFragment owner;

    MediumSizeClickListener(VolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.headerTitle = "medium";
        owner.showNextScreen();
    }
}
