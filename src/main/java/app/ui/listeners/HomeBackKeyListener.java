/*
 * Sends the back key from the wallet screen to a new home fragment, replacing the content frame
 * without a back stack entry.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class HomeBackKeyListener implements View.OnKeyListener {
    final WalletFragment owner;

    HomeBackKeyListener(WalletFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The event action isn't checked, so each back key event that arrives here, press and
        // release alike, starts its own replace.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment f = new HomeFragment();
            FragmentTransaction t = owner.getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.frame_layout_content, f);
            t.commit();
        }

        // True for any key, so every key event is consumed.
        return true;
    }
}
