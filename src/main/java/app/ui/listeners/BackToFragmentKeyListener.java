/*
 * On a back key, replaces the user-info screen with a new HomeFragment in the content frame, using
 * the host activity's fragment manager.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackToFragmentKeyListener implements View.OnKeyListener {
    final UserInfoFragment host;

    BackToFragmentKeyListener(UserInfoFragment host) {
        this.host = host;
    }

    /**
     * Returns true for every key code, so the view consumes all key events it receives, not only
     * back.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeFragment fragment = new HomeFragment(); //creating new fragment
            FragmentTransaction fragmentTransaction = host.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment sits in frame_layout_content before adding the new
            // one; no back-stack entry is added.
            fragmentTransaction.replace(R.id.frame_layout_content, fragment);
            fragmentTransaction.commit();
        }
        return true;
    }
}
