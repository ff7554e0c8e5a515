/*
 * Keeps the full-screen pager's page dots in step: each newly selected page index goes to the
 * activity's updateDots, and the scroll callbacks are ignored.
 */
package com.obnovan.bar.project.activity;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FullScreenActivity activity;

    PageChangeListener(FullScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        activity.updateDots(i);
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
