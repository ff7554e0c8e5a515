/*
 * Click listener that opens the owning UserInfoFragment's city search dialog on each tap.
 */
package app.ui.listeners;

import android.view.View;

class ClearClickListener3 implements View.OnClickListener {
    final UserInfoFragment owner;

    ClearClickListener3(UserInfoFragment fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        this.owner.showCitySearchDialog();
    }
}
