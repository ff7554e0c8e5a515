/*
 * Handles the back key on VolumeFragment by replacing the main content frame with HomeFragment,
 * without adding the transaction to the back stack.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class ReturnHomeKeyListener implements View.OnKeyListener {
    private final VolumeFragment host;

    ReturnHomeKeyListener(VolumeFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {

            HomeFragment fragment = new HomeFragment();
            FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);

            transaction.commit();
        }
        // True is returned for every key, not only back, so this listener consumes every key event
        // the view receives, including the back key-up.
        return true;
    }
}
