/*
 * On the back key, replaces the content of frame_layout_content with a new HomeFragment.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyListener6 implements View.OnKeyListener {
    final TransactionListFragment owner;
    BackKeyListener6(TransactionListFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction transaction2 = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction2.replace(R.id.frame_layout_content, homeFragment);
            transaction2.commit();
        }
        // Returning true consumes every key, not only back, and since the event action isn't
        // checked, one back press runs the replacement for both its down and its up event.
        return true;
    }
}
