/*
 * Handles the back key on the LoadsFragment3 screen by replacing the content frame with a new
 * HomeFragment, without adding a back-stack entry.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyHandler
        implements View.OnKeyListener {
    final LoadsFragment3 fragment;

    BackKeyHandler(LoadsFragment3 fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View paramView, int keyCode, KeyEvent keyEvent) {
        HomeFragment homeFragment;
        FragmentTransaction localE;
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only the press navigates.
        // Returning true consumes that event; every other key returns false and passes on.
        if ((keyCode == 4) && (keyEvent.getAction() == 0) && (keyCode == 4)) {
            homeFragment = new HomeFragment();
            localE = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            localE.replace(R.id.frame_layout_content, homeFragment);
            localE.commit();
            return true;
        }
        return false;
    }
}
