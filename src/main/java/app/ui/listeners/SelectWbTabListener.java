/*
 * On tap, moves the shared static vehicle pager to the page held in the fragment's index3.
 */
package app.ui.listeners;

import android.view.View;

class SelectWbTabListener implements View.OnClickListener {
    final RequestFragment owner;
    SelectWbTabListener(RequestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        RequestFragment.vehiclePager.setCurrentItem(owner.index3);
    }
}
