/*
 * On tap, moves the shared static vehicle pager to the page held in the fragment's index1.
 */
package app.ui.listeners;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final RequestFragment owner;
    TabClickListener(RequestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        RequestFragment.vehiclePager.setCurrentItem(owner.index1);
    }
}
