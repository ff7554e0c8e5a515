/*
 * Keeps two number pickers and their labels in step. On any value change it writes both current
 * picker values into the labels, then sets the second picker's lower bound from the first picker's
 * value and the owner's current hour and minute.
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;
import android.widget.TextView;

class PickerRangeListenerB implements NumberPicker.OnValueChangeListener {
    final NumberPicker pickerOne;
    final TextView pickerOneLabel;
    final NumberPicker pickerTwo;
    final TextView pickerTwoLabel;
    final CustomDialogs owner;

    PickerRangeListenerB(CustomDialogs owner, TextView pickerOneLabel, NumberPicker pickerOne, TextView pickerTwoLabel, NumberPicker pickerTwo) {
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
        // In the current hour, minutes before the current minute cannot be picked
        if (this.pickerOne.getValue() == this.owner.currentHour) {
            // With an owner time of 09:20, first-picker value 9 makes the minimum 20 and any other
            // value makes it 0; Android's NumberPicker lifts a current value below the minimum up
            // to it.
            this.pickerTwo.setMinValue(this.owner.currentMinute);
        } else {
            this.pickerTwo.setMinValue(0);
        }
    }
}
