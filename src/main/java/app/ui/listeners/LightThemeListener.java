/*
 * On click, sets VolumeFragment's static headerTitle to light and then asks the host for its next
 * screen, so the value is in place when showNextScreen runs.
 */
package app.ui.listeners;

import android.view.View;

class LightThemeListener implements View.OnClickListener {
    private final VolumeFragment host;

    LightThemeListener(VolumeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VolumeFragment.headerTitle = "light";
        host.showNextScreen();
    }
}
