package com.obnovan.bar.project.customs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

/**
 * Switches between the two clearing tabs, using pickerValue 0 and 1 as the tab state.
 */
class TabSwitchListener implements View.OnClickListener {
    final AccountDialog owner;

    TabSwitchListener(AccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // From state 0 it moves to 1, sliding the background left and showing the favourite text
        // instead of the clearing group.
        if (AccountDialog.pickerValue == 0) {
            AccountDialog.pickerValue = 1;
            Animation toLeftSet = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.center_to_left1);
            AccountDialog.clearingBackground.startAnimation(toLeftSet);
            AccountDialog.autoClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.v2_txt_dark));
            AccountDialog.favoriteClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.white));
            AccountDialog.clearingGroup.setVisibility(4);
            AccountDialog.favoriteClearingText.setVisibility(0);
            return;
        }
        // From any other state it goes back to 0, and the colours and visibility are reversed.
        AccountDialog.pickerValue = 0;
        Animation toRightSet = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.center_to_right1);
        AccountDialog.clearingBackground.startAnimation(toRightSet);
        AccountDialog.autoClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.white));
        AccountDialog.favoriteClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.v2_txt_dark));
        AccountDialog.clearingGroup.setVisibility(0);
        AccountDialog.favoriteClearingText.setVisibility(4);
    }
}
