/*
 * Ties a rules-acceptance switch to a button. Checking it records acceptance on the owner's
 * rulesHelper and enables the button with the active background. Unchecking records refusal and
 * disables the button with the inactive background.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.widget.Button;
import android.widget.CompoundButton;

import com.obnovan.bar.project.R;

class SwitchStateListener implements CompoundButton.OnCheckedChangeListener {
    final Button button;
    final CustomDialogs owner;

    SwitchStateListener(CustomDialogs owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String state;
        String Tag;
        if (isChecked) {
            this.owner.rulesHelper.setRulesAccepted(true);
            this.button.setBackground(this.owner.getContext().getResources().getDrawable(R.drawable.v2_yellow_bg_7dp));
            this.button.setEnabled(true);
            // The logged value is read back from rulesHelper after it is set, under tag _rule1
            // when checked and _rule2 when not.
            state = "" + this.owner.rulesHelper.isRulesAccepted();
            Tag = "_rule1";
        } else {
            this.owner.rulesHelper.setRulesAccepted(false);
            this.button.setBackground(this.owner.getContext().getResources().getDrawable(R.drawable.v2_yellow_bg_7dp_inactive));
            this.button.setEnabled(false);
            state = "" + this.owner.rulesHelper.isRulesAccepted();
            Tag = "_rule2";
        }
        Log.i(Tag, state);
    }
}
