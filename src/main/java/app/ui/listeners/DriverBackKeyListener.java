/*
 * Back-key handler for DriverDetailFragment. It pops the back stack only when the static loadType
 * is one of the five bid or load-list sources.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

class DriverBackKeyListener implements View.OnKeyListener {
    final DriverDetailFragment owner;

    DriverBackKeyListener(DriverDetailFragment fragment) { this.owner = fragment; }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if(keyCode != 4) {
            return false;
        } else if(DriverDetailFragment.loadType.equals("bit") || DriverDetailFragment.loadType.equals("all_loads") || DriverDetailFragment.loadType.equals("my_loads") || DriverDetailFragment.loadType.equals("all_loads_filter") || DriverDetailFragment.loadType.equals("my_loads_filter")) {
            // Only ACTION_DOWN pops. ACTION_UP is still consumed, so one press pops once.
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                this.owner.getFragmentManager().popBackStack();
            }
            return true;
        } else {
            return false;
        }
    }
}
