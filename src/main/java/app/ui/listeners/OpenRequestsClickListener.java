/*
 * On tap, opens the loads list for the user's own requests, replacing the content frame without a
 * back stack entry.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.list.LoadsAdapter;

import com.obnovan.bar.project.R;

class OpenRequestsClickListener implements View.OnClickListener {
    final HomeFragment owner;

    OpenRequestsClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        // Static state is set before the new fragment is shown: the filter is turned off and the
        // list's last message key becomes "my_requests".
        FilterFragment.filterActive = false;
        LoadsAdapter.lastLoadMessage = "my_requests";

        LoadsFragment loadsFragment = new LoadsFragment();
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, loadsFragment);
        fragmentTransaction.commit();
    }
}
