/*
 * Formats a NumberPicker value as plain decimal text, for example 7 as "7", with no padding.
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;

class IntegerPickerFormatter implements NumberPicker.Formatter {
    final CustomDialogs owner;

    IntegerPickerFormatter(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public String format(int value) {
        return String.valueOf(value);
    }
}
