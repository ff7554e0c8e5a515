/*
 * Mirrors two number pickers into their two labels: whenever an attached picker changes, both
 * labels are rewritten from the pickers' current values, whichever picker fired. Unlike the range
 * listeners, it leaves the second picker's bounds alone.
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;
import android.widget.TextView;

class PickerTextSyncListener implements NumberPicker.OnValueChangeListener {
    final NumberPicker pickerOne;
    final TextView pickerOneLabel;
    final NumberPicker pickerTwo;
    final TextView pickerTwoLabel;
    final CustomDialogs owner;

    PickerTextSyncListener(CustomDialogs owner, TextView pickerOneLabel, NumberPicker pickerOne, TextView pickerTwoLabel, NumberPicker pickerTwo) {
        this.owner = owner;
        this.pickerOneLabel = pickerOneLabel;
        this.pickerOne = pickerOne;
        this.pickerTwoLabel = pickerTwoLabel;
        this.pickerTwo = pickerTwo;
    }

    @Override
    public void onValueChange(NumberPicker picker, int i, int i1) {
        this.pickerOneLabel.setText(String.valueOf(this.pickerOne.getValue()));
        this.pickerTwoLabel.setText(String.valueOf(this.pickerTwo.getValue()));
    }
}
