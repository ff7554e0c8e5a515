/*
 * Back-button handler for LoadDetailFragment2 that uses owner.loadSource to choose which list
 * fragment to return to, then slides it into the content frame and keeps a back-stack entry. A
 * plain source and its filtered form lead to the same fragment: for example, "my_loads_filter"
 * yields a new MyLoadsFragment.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackNavigationClickListener2 implements View.OnClickListener{

    final LoadDetailFragment2 owner;

    BackNavigationClickListener2(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        Fragment vehicleListFragment;

        // loadSource must be non-null, because equals is called on it directly.
        if(owner.loadSource.equals("all_loads") || owner.loadSource.equals("all_loads_filter")){
            LoadsFragment3.lastNavigation = "back";
            vehicleListFragment = new LoadsFragment3();
        }
        else if(owner.loadSource.equals("my_loads") || owner.loadSource.equals("my_loads_filter")) {
            // Marking the source as back makes MyLoadsFragment reuse the list it already holds
            // instead of emitting a new request, unless a filter is active.
            MyLoadsFragment.navigationSource = "back";
            vehicleListFragment = new MyLoadsFragment();
        }
        else if(owner.loadSource.equals("my_requests") || owner.loadSource.equals("my_requests_filter")) {
            vehicleListFragment = new LoadsFragment();
        }
        else if(owner.loadSource.equals("detail")) {
            vehicleListFragment = new LoadDetailFragment();
        }
        else if(owner.loadSource.equals("all_no_log_loads")) {
            vehicleListFragment = new LoadsFragment2();
        }
        else {
            // For an unrecognised source the screen stays as it is and no transaction is begun.
            return;
        }

        FragmentTransaction transaction = owner.getActivity()
                .getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction
                .replace(
                        R.id.frame_layout_content, vehicleListFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
