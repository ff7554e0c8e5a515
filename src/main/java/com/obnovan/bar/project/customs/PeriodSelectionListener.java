/*
 * Maps the checked radio button in a period group to a clearing period on the owner, setting
 * clearingType to a period name and pendingMinute to its index: two_day 0, weekend 1, two_week 2,
 * monthly 3.
 */
package com.obnovan.bar.project.customs;

import android.widget.RadioGroup;

class PeriodSelectionListener implements RadioGroup.OnCheckedChangeListener {
    final CustomDialogs owner;

    PeriodSelectionListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id is read from the group, not from the callback argument, and compared with the
        // static radio buttons on CustomDialogs; an id matching none of them leaves both owner
        // fields unchanged.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == CustomDialogs.twoDayRadio.getId()) {
            this.owner.clearingType = "two_day";
            this.owner.pendingMinute = 0;
        } else if (checkedRadioButtonId == CustomDialogs.weekendRadio.getId()) {
            this.owner.clearingType = "weekend";
            this.owner.pendingMinute = 1;
        } else if (checkedRadioButtonId == CustomDialogs.twoWeekRadio.getId()) {
            this.owner.clearingType = "two_week";
            this.owner.pendingMinute = 2;
        } else if (checkedRadioButtonId == CustomDialogs.monthlyRadio.getId()) {
            this.owner.clearingType = "monthly";
            this.owner.pendingMinute = 3;
        }
    }
}
