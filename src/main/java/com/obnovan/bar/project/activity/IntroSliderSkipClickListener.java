/*
 * Leaves the intro at once by opening the next screen, without the setIntroShown call that the
 * next button makes.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class IntroSliderSkipClickListener implements View.OnClickListener {

	final IntroSliderActivity activity;

	IntroSliderSkipClickListener(IntroSliderActivity activity){this.activity = activity;}

	@Override
	public void onClick(View v) {
		activity.openNextScreen();
	}
}
