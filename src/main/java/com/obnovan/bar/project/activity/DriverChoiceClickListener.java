/*
 * Toggles the driver choice on the install screen. A click on an unselected driver card highlights
 * it, clears and unhighlights the user card, and lights the next button. A click on the selected
 * card turns the choice off and dims the next button.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;

class DriverChoiceClickListener implements View.OnClickListener {

    final InstallActivity activity;

    DriverChoiceClickListener(InstallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Choosing the driver here also sets userChosen to false, so this branch never leaves both
        // roles chosen at once.
        if (!activity.driverChosen) {
            activity.driverLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_18dp_yellow_stroke_3dp));
            activity.driverChosen = true;
            activity.userLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_18dp));
            activity.userChosen = false;
            activity.nextText.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
        } else {
            activity.driverLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_18dp));
            activity.driverChosen = false;
            activity.nextText.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_12dp));
        }
    }
}
