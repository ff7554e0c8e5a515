/*
 * Mirrors two number pickers into two text views. On a value change it reads the current value of
 * both pickers, ignoring the old and new values passed in, and writes each one as an unpadded
 * decimal, so hour 7 shows as "7", not "07".
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;
import android.widget.TextView;

class PickerSyncListener implements NumberPicker.OnValueChangeListener {
    final CustomDialogs owner;
    final TextView hourView;
    final NumberPicker hourPicker;
    final TextView minuteView;
    final NumberPicker minutePicker;

    PickerSyncListener(CustomDialogs owner, TextView hourView, NumberPicker hourPicker, TextView minuteView, NumberPicker minutePicker) {
        this.owner = owner;
        this.hourView = hourView;
        this.hourPicker = hourPicker;
        this.minuteView = minuteView;
        this.minutePicker = minutePicker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i2) {
        hourView.setText(String.valueOf(hourPicker.getValue()));
        minuteView.setText(String.valueOf(minutePicker.getValue()));
    }
}
