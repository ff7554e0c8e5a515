/*
 * Toggles bank settings between two settlement modes, 0 and 1, on each click of the tab. The mode
 * is held both in CustomDialogs.pickerValue and in BankSettingsView.settlementType; each click
 * reads the latter and writes both. Mode 1 slides the highlight left, shows favoriteClearingText
 * and hides clearingGroup, and mode 0 slides it right and does the reverse; each also swaps the
 * two tab labels' text colours.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class SlideTabListener implements View.OnClickListener {
    final CustomDialogs owner;

    SlideTabListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The bank settings reply may have switched the tab since the last tap.
        CustomDialogs.pickerValue = BankSettingsView.settlementType;
        // Only 0 leads to mode 1; any other stored value, not just 1, leads to mode 0.
        if (CustomDialogs.pickerValue == 0) {
            CustomDialogs.pickerValue = 1;
            BankSettingsView.settlementType = CustomDialogs.pickerValue;
            Animation toLeftSet = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.center_to_left1);
            CustomDialogs.clearingBackground.startAnimation(toLeftSet);
            CustomDialogs.autoClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.v2_txt_dark));
            CustomDialogs.favoriteClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.white));
            // 4 is View.INVISIBLE, which keeps the group's space in the layout, and 0 is
            // View.VISIBLE.
            CustomDialogs.clearingGroup.setVisibility(4);
            CustomDialogs.favoriteClearingText.setVisibility(0);
            return;
        }
        CustomDialogs.pickerValue = 0;
        BankSettingsView.settlementType = CustomDialogs.pickerValue;
        Animation toRightSet = AnimationUtils.loadAnimation(this.owner.getContext(), R.anim.center_to_right1);
        CustomDialogs.clearingBackground.startAnimation(toRightSet);
        CustomDialogs.autoClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.white));
        CustomDialogs.favoriteClearing.setTextColor(this.owner.getContext().getResources().getColor(R.color.v2_txt_dark));
        CustomDialogs.clearingGroup.setVisibility(0);
        CustomDialogs.favoriteClearingText.setVisibility(4);
    }
}
