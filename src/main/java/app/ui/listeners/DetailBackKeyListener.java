/*
 * Handles the back key on the load detail screen in two stages tracked in fragment.screenName. In
 * "map" state it swaps the full-screen map for the small one and moves to "detail". In "detail"
 * state it replaces the content frame with the list or home screen that matches the static
 * LoadDetailFragment.loadType, setting that screen's static navigation flag before creating it.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class DetailBackKeyListener implements View.OnKeyListener {

    final LoadDetailFragment fragment;

    DetailBackKeyListener(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press acts, so one press navigates once instead of on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (fragment.screenName.equals("map")) {
                    fragment.fullScreenMapLayout.setVisibility(View.INVISIBLE);
                    fragment.smallMapLayout.setVisibility(View.VISIBLE);
                    fragment.screenName = "detail";
                } else if (fragment.screenName.equals("detail")) {
                    Fragment detailFragment;
                    // Filtered and unfiltered variants go to the same screen; "instant_load" also
                    // opens MyLoadsFragment but marks the source as "home" instead of "back".
                    if (LoadDetailFragment.loadType.equals("all_loads") || LoadDetailFragment.loadType.equals("all_loads_filter")) {
                        LoadsFragment3.lastNavigation = "back";
                        detailFragment = new LoadsFragment3();
                    } else if (LoadDetailFragment.loadType.equals("my_loads") || LoadDetailFragment.loadType.equals("my_loads_filter")) {
                        MyLoadsFragment.navigationSource = "back";
                        detailFragment = new MyLoadsFragment();
                    } else if(LoadDetailFragment.loadType.equals("instant_load")) {
                        MyLoadsFragment.navigationSource = "home";
                        detailFragment = new MyLoadsFragment();
                    } else if(LoadDetailFragment.loadType.equals("my_last_load"))
                    {
                        detailFragment = new HomeFragment();
                    }
                    else
                    {
                        // An unrecognised loadType consumes the key and stays on the detail
                        // screen.
                        return true;
                    }

                    FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.replace(R.id.frame_layout_content, detailFragment);
                    // The replacement goes on the back stack and slides in from the left.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.commit();

                }
            }
        }
        // Returning true for every event, including other keys and key-up, stops all key events on
        // this view from propagating.
        return true;
    }
}
