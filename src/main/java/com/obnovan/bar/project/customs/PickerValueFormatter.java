/*
 * Renders a NumberPicker value as its decimal text, for example 0 as "0", with no padding.
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;

class PickerValueFormatter implements NumberPicker.Formatter {
    final CustomDialogs owner;

    PickerValueFormatter(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public String format(int value) {
        return String.valueOf(value);
    }
}
