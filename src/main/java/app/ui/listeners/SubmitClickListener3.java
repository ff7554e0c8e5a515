/*
 * Click listener that opens the owning UserInfoFragment's day picker on each tap.
 */
package app.ui.listeners;

import android.view.View;

class SubmitClickListener3 implements View.OnClickListener {
    final UserInfoFragment owner;

    SubmitClickListener3(UserInfoFragment fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        this.owner.showDayPicker();
    }
}
