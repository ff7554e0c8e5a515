/*
 * Tracks which WalletFragment page is selected. On each selection it records the page in
 * fragment.state and starts a slide animation on bgLayout whose direction depends on the page; the
 * scroll callbacks do nothing.
 */
package app.ui.listeners;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WalletFragment fragment;
    PageChangeListener(WalletFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int position, float v, int i1) { }

    @Override
    public void onPageSelected(int position) {
        Animation anim_center_to_left;
        // Only position 0 is tested. Any other position, for example 1 or 2, sets state 1 and
        // plays center_to_right1.
        if (position == 0) {
            fragment.state = 0;
            anim_center_to_left = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.center_to_left1);
        } else {
            fragment.state = 1;
            anim_center_to_left = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.center_to_right1);
        }
        fragment.bgLayout.startAnimation(anim_center_to_left);
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
