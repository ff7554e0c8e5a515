/*
 * Handles the back button of the filter screen by choosing a list screen from
 * FilterFragment.loadScope and swapping it into the content frame. The known scopes are
 * "all_loads", "my_loads" and "my_request"; for any other scope nothing happens. For "all_loads"
 * and "my_loads" the target screen's static navigation marker is set to "back" before the swap.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.list.LoadsAdapter;

class BackNavigationClickListener implements View.OnClickListener {
         final FilterFragment host;

         BackNavigationClickListener(FilterFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            Fragment currentFragment;
            // the requests list comes back whole, unfiltered, and its rows open from it
            if (FilterFragment.loadScope.equals("my_request")) {
                FilterFragment.filterActive = false;
                LoadsAdapter.lastLoadMessage = "my_requests";
            }
            // LoadsFragment3 and MyLoadsFragment read these static markers, so each is set before
            // its fragment is shown.
            if (FilterFragment.loadScope.equals("all_loads")) {
                currentFragment = new LoadsFragment3();
                LoadsFragment3.lastNavigation = "back";
            } else if (FilterFragment.loadScope.equals("my_loads")) {
                currentFragment = new MyLoadsFragment();
                MyLoadsFragment.navigationSource = "back";
            } else if (FilterFragment.loadScope.equals("my_request"))
                currentFragment = new LoadsFragment();
            else
                return;

            FragmentTransaction currentTransition = host.getActivity().getSupportFragmentManager().beginTransaction();
            currentTransition.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            currentTransition.replace(R.id.frame_layout_content, currentFragment);
            // Putting the transaction on the back stack lets the system back key return to the
            // filter screen.
            currentTransition.addToBackStack((String) null);
            currentTransition.commit();
        }
    }
