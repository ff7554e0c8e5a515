// Stand-in for PersianMaterialDateTimePicker's DatePickerDialog (com.mohamadamin, served by no
// registry): a dialog of three number pickers for a Solar Hijri date; month numbers given to and
// returned from it start at 0, as in the library.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final int MIN_YEAR = 1300, MAX_YEAR = 1500;

    private OnDateSetListener listener;
    private int year, month, day;
    private boolean themeDark;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        dialog.month = Math.max(0, Math.min(11, monthOfYear));
        dialog.day = Math.max(1, Math.min(daysInMonth(dialog.year, dialog.month), dayOfMonth));
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /** Months 1 to 6 have 31 days, 7 to 11 have 30, and the last 29, or 30 in a leap year. */
    private static int daysInMonth(int year, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        return ((((year - 474) % 2820 + 474 + 38) * 682) % 2816 < 682) ? 30 : 29;
    }

    /**
     * Nothing is saved in this stub if the fragment is recreated, unlike the library, which keeps
     * the chosen date in its saved state. A recreated dialog here starts with year, month and day
     * at zero and has no listener.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker yearPicker = picker(MIN_YEAR, MAX_YEAR, year);
        final NumberPicker monthPicker = picker(1, 12, month + 1);
        final NumberPicker dayPicker = picker(1, daysInMonth(year, month), day);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue() - 1));
            }
        };
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        pickers.addView(dayPicker);
        return new AlertDialog.Builder(getActivity(), themeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(pickers)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        year = yearPicker.getValue();
                        month = monthPicker.getValue() - 1;
                        day = dayPicker.getValue();
                        if (listener != null) listener.onDateSet(DatePickerDialog.this, year, month, day);
                    }
                })
                .setNegativeButton("انصراف", null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
