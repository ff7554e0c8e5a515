/*
 * Static holder for the clearing dialog's views, so code outside the dialog can fill them from a
 * bank-settings reply. Each call to bind replaces every stored view and copies
 * CustomDialogs.pickerValue into settlementType. Readers therefore see the views of the dialog
 * built last, and the picker value as it was at that bind.
 */
package com.obnovan.bar.project.customs;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * The clearing dialog's views, as the bank settings reply fills them: the sheba field, the four
 * interval radios, and the two settlement tabs with their sliding indicator. showClearingDialog
 * binds them each time it builds the dialog; settlementType is the tab the reply selected (0
 * interval, 1 the other tab), which the tab listeners take up on the next tap.
 */
public class BankSettingsView {

    /**
     * The lint warning is suppressed because these static fields hold views. The views keep their
     * dialog's context reachable until the next bind replaces them.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText shebaInput;
    @SuppressLint("StaticFieldLeak")
    public static RadioButton firstIntervalRadio, secondIntervalRadio, thirdIntervalRadio, fourthIntervalRadio;
    @SuppressLint("StaticFieldLeak")
    public static View typeIndicator, firstTypeLayout, secondTypeLayout;
    @SuppressLint("StaticFieldLeak")
    public static TextView firstTypeText, secondTypeText;
    public static int settlementType;

    static void bind(EditText sheba, RadioButton first, RadioButton second, RadioButton third, RadioButton fourth,
                     View indicator, TextView firstText, TextView secondText, View firstLayout, View secondLayout) {
        shebaInput = sheba;
        firstIntervalRadio = first;
        secondIntervalRadio = second;
        thirdIntervalRadio = third;
        fourthIntervalRadio = fourth;
        typeIndicator = indicator;
        firstTypeText = firstText;
        secondTypeText = secondText;
        firstTypeLayout = firstLayout;
        secondTypeLayout = secondLayout;
        // The value is copied once, at bind time. Later changes to pickerValue do not reach
        // settlementType until the next bind.
        settlementType = CustomDialogs.pickerValue;
    }
}
