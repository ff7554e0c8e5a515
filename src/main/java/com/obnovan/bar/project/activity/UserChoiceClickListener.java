/*
 * Same toggle as the driver listener, for the user card. Selecting it highlights the user card,
 * clears and unhighlights the driver choice and lights the next button. Clicking it again
 * deselects it and dims the next button.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;

class UserChoiceClickListener implements View.OnClickListener {

    final InstallActivity activity;

    UserChoiceClickListener(InstallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selecting the user card here also sets driverChosen to false, so this branch never
        // leaves both roles chosen.
        if (!activity.userChosen) {
            activity.userLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_18dp_yellow_stroke_3dp));
            activity.userChosen = true;
            activity.driverLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_18dp));
            activity.driverChosen = false;
            activity.nextText.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));

        } else {
            activity.userLayout.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_18dp));
            activity.userChosen = false;
            activity.nextText.setBackground(activity.getResources().getDrawable(R.drawable.v2_white_bg_12dp));
        }
    }
}
