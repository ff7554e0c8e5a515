/*
 * Radio group listener that copies the label of the checked button into the owner's
 * priceMismatchMessage, which CancelReasonDismissListener sends as the cancel reason. It compares
 * the checked id against the four buttons in the order they were given, and the first match wins.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class ReasonRadioListener implements RadioGroup.OnCheckedChangeListener {
    final CustomDialogs owner;
    final RadioButton firstButton;
    final RadioButton secondButton;
    final RadioButton thirdButton;
    final RadioButton fourthButton;

    ReasonRadioListener(CustomDialogs dialog, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4) {
        this.owner = dialog;
        this.firstButton = radioButton1;
        this.secondButton = radioButton2;
        this.thirdButton = radioButton3;
        this.fourthButton = radioButton4;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id is read from the group rather than taken from i. When the group is cleared the id
        // is -1, no branch matches, and the previous reason is kept and logged again.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == firstButton.getId()) {
            owner.priceMismatchMessage = firstButton.getText().toString();
        } else if (checkedId == secondButton.getId()) {
            owner.priceMismatchMessage = secondButton.getText().toString();
        } else if (checkedId == thirdButton.getId()) {
            owner.priceMismatchMessage = thirdButton.getText().toString();
        } else if (checkedId == fourthButton.getId()) {
            owner.priceMismatchMessage = fourthButton.getText().toString();
        }
        Log.i("_reason", owner.priceMismatchMessage);
    }
}
