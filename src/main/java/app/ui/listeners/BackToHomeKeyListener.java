package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obnovan.bar.project.R;

/**
 * Back key on the contact screen replaces the content frame with a fresh home screen, without
 * adding to the back stack.
 */
class BackToHomeKeyListener implements View.OnKeyListener {
    final ContactUsFragment fragment;

    BackToHomeKeyListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeFragment goBackFragment;
            goBackFragment = new HomeFragment();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout_content, goBackFragment);
            fragmentTransaction.commit();
        }
        // Returns true for every key, so this view consumes all key events, not only back.
        return true;
    }
}
