/*
 * Flips the wallet view between its two pages on tap, animating the background and moving the
 * pager, with an early return for the first case.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class ToggleViewClickListener implements View.OnClickListener {
    final WalletFragment owner;
    ToggleViewClickListener(WalletFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        // State 1 becomes 0 and slides left to page 0. Any other state, including 0 or 2, becomes
        // 1 and slides right to page 1.
        if (owner.state == 1) {
            owner.state = 0;
            Animation slideAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_left1);
            owner.bgLayout.startAnimation(slideAnimation);
            owner.viewPager.setCurrentItem(0);
            return;
        }

        owner.state = 1;
        Animation slideAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_right1);
        owner.bgLayout.startAnimation(slideAnimation);
        owner.viewPager.setCurrentItem(1);
    }
}
