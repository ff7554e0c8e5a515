/*
 * On back key-down in MyLoadsFragment, replaces the main content frame with HomeFragment. The
 * transaction is not added to the back stack.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;

class ReturnToListKeyListener implements View.OnKeyListener {
    private final MyLoadsFragment host;

    ReturnToListKeyListener(MyLoadsFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            Fragment fragment = new HomeFragment();
            FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);

            transaction.commit();

            return true;
        }
        // Other keys and the back key-up return false, so they are left to normal handling rather
        // than consumed.
        return false;
    }
}
