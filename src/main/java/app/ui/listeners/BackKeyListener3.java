/*
 * Key handler for the second loads screen. A Back key press swaps the content frame to a new
 * GuestHomeFragment by replace, and no back-stack entry is added.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackKeyListener3 implements View.OnKeyListener {
    private final LoadsFragment2 owner;
    private Boolean pressed;
    BackKeyListener3(LoadsFragment2 oa) {
        this.owner = oa;
        this.pressed = false;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        // Only the ACTION_DOWN half of Back is handled, so the swap runs once per press. Returning
        // true consumes the key, and any other key returns false.
        if ((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

            if (i == KeyEvent.KEYCODE_BACK) {

                GuestHomeFragment fragment = new GuestHomeFragment();
                FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.frame_layout_content, fragment);
                fragmentTransaction.commit();

                return true;
            }
        }
        return false;
    }
}
