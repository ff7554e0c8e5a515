/*
 * Keeps the intro slider's dots and controls in step with the selected page. The last page hides
 * the skip text and next arrow and changes the next label. Every other page shows them again with
 * the default label. The scroll callbacks do nothing.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class IntroSliderPageChangeListener implements ViewPager.OnPageChangeListener {

	final IntroSliderActivity activity;

	IntroSliderPageChangeListener(IntroSliderActivity activity){this.activity = activity;}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int position) {
		activity.updateDots(position);

		if (position == activity.viewPager.getAdapter().getCount() - 1) {
			// last page: hide skip and show the enter text
			activity.skipText.setVisibility(View.GONE);
			activity.nextImage.setVisibility(View.GONE);
			activity.nextText.setText("ورود");
		} else {
			// still pages are left
			activity.skipText.setVisibility(View.VISIBLE);
			activity.nextImage.setVisibility(View.VISIBLE);
			activity.nextText.setText("بعدی");
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) { }
}
