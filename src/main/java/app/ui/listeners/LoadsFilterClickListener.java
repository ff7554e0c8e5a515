/*
 * Applies the filter screen's choices and opens the matching list. Depending on
 * FilterFragment.loadScope it resets that list's paging state, clears the parser's pending loads
 * and sends the filter through FilterFragment.sendFilter. It then marks the filter active and
 * replaces the content frame with a fresh list fragment.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.list.LoadsAdapter;

class LoadsFilterClickListener implements View.OnClickListener {
   final FilterFragment owner;

   LoadsFilterClickListener(FilterFragment filterFragment) {
      this.owner = filterFragment;
   }

   @Override
   public void onClick(View view) {
      // Each list scope restarts at page 1, so its filtered results load from the first page.
      if (FilterFragment.loadScope.equals("all_loads")) {
         MasterNavigation.connected = false;
         LoadsFragment3.pageNumber = 1;
      } else if (FilterFragment.loadScope.equals("my_loads")) {
         MasterNavigation.paused = false;
         MyLoadsFragment.pageNumber = 1;
      }

      // the member's requests are filtered in the app: they are kept apart from the parser's list,
      // which they share (RequestsTask) and which is cleared below
      if (FilterFragment.loadScope.equals("my_request")) MasterNavigation.allLoads = new java.util.ArrayList<>(MasterNavigation.allLoads);
      // A failure while clearing is only logged, so the filter is still sent.
      try {
         ServerResponseParser.pendingLoads.clear();
      } catch (Exception e) {
         Log.i("_catch", "عدم اتصال به سرور");
      }

      FilterFragment filterFragment = this.owner;
      filterFragment.sendFilter(filterFragment.showStatusDialog, filterFragment.setupDestinationDialog,
              filterFragment.showDestinationDialog, filterFragment.destinationLocation,
              filterFragment.showStatusList, filterFragment.loadStatus, filterFragment.searchText);
      // The flag is set before the scope check, so it stays true for an unknown scope, which
      // returns below without navigating.
      FilterFragment.filterActive = true;
      Fragment nextFragment;
      if (FilterFragment.loadScope.equals("all_loads")) {
         LoadsAdapter.lastLoadMessage = "all_loads_filter";
         LoadsFragment3.lastNavigation = "";
         nextFragment = new LoadsFragment3();
      } else if (FilterFragment.loadScope.equals("my_loads")) {
         LoadsAdapter.lastLoadMessage = "my_loads_filter";
         MyLoadsFragment.navigationSource = "";
         nextFragment = new MyLoadsFragment();
      } else {
         if (!FilterFragment.loadScope.equals("my_request")) {
            return;
         }

         // With no requests to show, the flag is undone and the filter screen stays open.
         if (MasterNavigation.allLoads.size() == 0) {
            FilterFragment.filterActive = false;
            return;
         }

         LoadsAdapter.lastLoadMessage = "my_requests_filter";
         nextFragment = new LoadsFragment();
      }

      FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
      transaction.replace(R.id.frame_layout_content, nextFragment);
      // Adding the transaction to the back stack lets Back return to the filter screen.
      transaction.addToBackStack((String)null);
      transaction.commit();
   }
}
