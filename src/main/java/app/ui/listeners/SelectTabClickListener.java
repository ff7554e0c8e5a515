/*
 * On tap, moves the shared static vehicle pager to the page held in the fragment's index2.
 */
package app.ui.listeners;

import android.view.View;

class SelectTabClickListener implements View.OnClickListener {
    final RequestFragment owner;
    SelectTabClickListener(RequestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        RequestFragment.vehiclePager.setCurrentItem(owner.index2);
    }
}
