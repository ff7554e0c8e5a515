/*
 * Sends the back key on the RecommendFragment screen to a new HomeFragment, which replaces the
 * content frame.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyListener5
        implements View.OnKeyListener {
    final RecommendFragment fragment;

    BackKeyListener5(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View paramView, int keyCode, KeyEvent paramKeyEvent) {
        // Key code 4 is KEYCODE_BACK; the event's action is not examined here.
        if (keyCode == 4) {
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction localE = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();

            localE.replace(R.id.frame_layout_content, homeFragment);
            localE.commit();
        }
        // Returns true for every key, so this view consumes all key events, not only back.
        return true;
    }
}
