/*
 * Handles the back key on the filter screen by returning to the list the filter was opened from,
 * which is chosen by the static FilterFragment.loadScope.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyListener2 implements View.OnKeyListener {
    final FilterFragment fragment;

    BackKeyListener2(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Fragment myFragment = null;
            // "all_loads" maps to LoadsFragment3 and "my_loads" maps to MyLoadsFragment, and for
            // both a static navigation field is set to "back" before the new fragment is created
            // and shown. "my_request" maps to LoadsFragment.
            if (FilterFragment.loadScope.equals("all_loads")) {
                myFragment = new LoadsFragment3();
                LoadsFragment3.lastNavigation = "back";
            } else if (FilterFragment.loadScope.equals("my_loads")) {
                myFragment = new MyLoadsFragment();
                MyLoadsFragment.navigationSource = "back";
            } else if (FilterFragment.loadScope.equals("my_request")) {
                myFragment = new LoadsFragment();
            } else {
                // An unknown scope consumes the key without navigating.
                return true;
            }
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // The animations are set before replace so that they apply to this transaction.
            beginTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);

            beginTransaction.replace(R.id.frame_layout_content, myFragment);
            beginTransaction.addToBackStack(null);
            beginTransaction.commit();

        }
        // Every key, back or not, is reported as handled.
        return true;

    }
}
