/*
 * Turns each NumberPicker value into its plain decimal text, so 5 shows as "5" and not "05".
 */
package com.obnovan.bar.project.customs;

import android.widget.NumberPicker;

class NumberStringFormatter implements NumberPicker.Formatter {
    final CustomDialogs owner;

    NumberStringFormatter(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public String format(int value) {
        return String.valueOf(value);
    }
}
