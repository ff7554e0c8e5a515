/*
 * Handles the back key on the load detail screen. It picks a list fragment from
 * LoadDetailFragment2's static loadSource and swaps it into the main content frame with a slide
 * animation. Only the key-down of back is acted on, so one press replaces the screen once rather
 * than again on key-up.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;

class LoadsBackKeyListener implements View.OnKeyListener {
    private final LoadDetailFragment2 host;

    LoadsBackKeyListener(LoadDetailFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment;

            // Go back to the screen this one was opened from
            if (LoadDetailFragment2.loadSource.equals("all_loads") || LoadDetailFragment2.loadSource.equals("all_loads_filter")){
                // The static navigation flag is set to back before the fragment is built, marking
                // this as a return. MyLoadsFragment gets the same through navigationSource below.
                LoadsFragment3.lastNavigation = "back";
                fragment = new LoadsFragment3();
            } else if (LoadDetailFragment2.loadSource.equals("my_loads") || LoadDetailFragment2.loadSource.equals("my_loads_filter")){
                MyLoadsFragment.navigationSource = "back";
                fragment = new MyLoadsFragment();
            } else if (LoadDetailFragment2.loadSource.equals("my_requests") || LoadDetailFragment2.loadSource.equals("my_requests_filter")){
                fragment = new LoadsFragment();
            } else if (LoadDetailFragment2.loadSource.equals("detail")){
                fragment = new LoadDetailFragment();
            } else if (LoadDetailFragment2.loadSource.equals("all_no_log_loads")){
                fragment = new LoadsFragment2();
            } else {
                // An unrecognised source returns false without starting a transaction, so the
                // event is not consumed.
                return false;
            }

            FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right);
            transaction.replace(R.id.frame_layout_content, fragment);

            // The replacement is pushed on the back stack with no name.
            transaction.addToBackStack((String) null);
            transaction.commit();
            return true;
        }
        return false;
    }
}
