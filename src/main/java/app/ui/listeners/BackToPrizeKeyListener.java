/*
 * Key listener for a RatingFragment's view. On the back key it puts a new LoadDetailFragment into
 * the content frame with a left-to-right slide and adds that change to the back stack.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackToPrizeKeyListener implements View.OnKeyListener {
    final RatingFragment owner;

    BackToPrizeKeyListener(RatingFragment fragment) { this.owner = fragment; }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent key) {
        // 4 is KeyEvent.KEYCODE_BACK. Other keys skip this block and reach the final return true,
        // so the listener consumes every key.
        if(keyCode == 4) {
            // Only ACTION_DOWN navigates. The matching ACTION_UP is consumed without acting, so
            // one press replaces the fragment once.
            if (key.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            LoadDetailFragment loadDetailFragment = new LoadDetailFragment();
            FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.frame_layout_content, loadDetailFragment);
            transaction.addToBackStack((String)null);
            transaction.commit();
        }

        return true;
    }
}
