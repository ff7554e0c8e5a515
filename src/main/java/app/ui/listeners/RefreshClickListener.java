/*
 * On each click, starts a new RefreshTask, an inner class of the fragment.
 */
package app.ui.listeners;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final GuestHomeFragment fragment;

    RefreshClickListener(GuestHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new RefreshTask().execute();
    }
}
