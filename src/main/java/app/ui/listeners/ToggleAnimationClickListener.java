/*
 * Flips the wallet view between its two pages on tap, animating the background layout and moving
 * the pager to match.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class ToggleAnimationClickListener implements View.OnClickListener {
    final WalletFragment owner;
    ToggleAnimationClickListener(WalletFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {


        int itemIndex = 0;
        Animation slideAnimation;

        // State 0 becomes 1 and slides right to page 1. Any other state becomes 0 and slides left
        // to page 0, so a state of 2 also ends at 0.
        if (owner.state == 0) {
            owner.state = 1;
            itemIndex = 1;
            slideAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_right1);
        } else {
            owner.state = 0;
            slideAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_left1);
        }

        owner.bgLayout.startAnimation(slideAnimation);
        owner.viewPager.setCurrentItem(itemIndex);
    }
}
