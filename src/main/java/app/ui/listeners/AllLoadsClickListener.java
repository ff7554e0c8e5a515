/*
 * Click handler on the home screen that resets the shared list flags and swaps the content frame
 * to a new LoadsFragment3 for the all-loads list.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

import app.ui.list.LoadsAdapter;

class AllLoadsClickListener implements View.OnClickListener {

    final HomeFragment owner;

    AllLoadsClickListener(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // This is cleared because LoadsScrollListener only requests further pages while
        // MasterNavigation.connected is false.
        MasterNavigation.connected = false;
        FilterFragment.filterActive = false;
        LoadsAdapter.lastLoadMessage = "all_loads";
        LoadsFragment3.lastNavigation = "home";

        LoadsFragment3 nextFragment = new LoadsFragment3();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction
                .replace(R.id.frame_layout_content, nextFragment);
        // No back-stack entry is added, so back does not return to the home screen through this
        // transaction.
        transaction.commit();
    }

}
