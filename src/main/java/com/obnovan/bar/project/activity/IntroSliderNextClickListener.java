/*
 * Moves the intro slider forward one page per tap, or leaves the intro when the last page is
 * showing.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class IntroSliderNextClickListener implements View.OnClickListener {

	final IntroSliderActivity activity;

	IntroSliderNextClickListener(IntroSliderActivity activity){this.activity = activity;}

	@Override
	public void onClick(View v) {
		// checking slider pos
		int current = activity.viewPager.getCurrentItem();
		// The last page has index count minus one. Only there is false passed to setIntroShown and
		// the next screen opened.
		if (current == activity.viewPager.getAdapter().getCount() - 1) {
			// next triggered at last slider
			activity.session.setIntroShown(false);
			activity.openNextScreen();
		} else {
			activity.viewPager.setCurrentItem(current + 1);
		}
	}
}
