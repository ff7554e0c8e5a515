/*
 * Handles the back key on the request list by replacing the content frame with a new HomeFragment,
 * with no animation and no back-stack entry.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class RequestBackKeyListener implements View.OnKeyListener {
    final LoadsFragment fragment;

    RequestBackKeyListener(LoadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Acting only on the down event keeps one press, which also sends an up event, from
            // replacing the fragment twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        Fragment myFragment = new HomeFragment();
                        FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();


                        beginTransaction.replace(R.id.frame_layout_content, myFragment);
                        beginTransaction.commit();
                        return true;
                }
            }

        }
        // Other keys and the up event return false, so the view passes them on.
        return false;
    }
}
