/*
 * Click listener that passes each tap to its FilterFragment's setupProvinceDialog and keeps no
 * state of its own.
 */
package app.ui.listeners;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final FilterFragment owner;

    ApplyClickListener(FilterFragment fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        this.owner.setupProvinceDialog();
    }
}
