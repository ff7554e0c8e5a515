/*
 * Confirms a time chosen on two pickers and passes it to the request screens. On click it pads
 * both values to two digits and stores "HH:MM" in the static CustomDialogs.loadingTime. It then
 * calls the owner's requestAuctionLimitsForDate with "fast", closes the current dialog, appends
 * the time to the owner's selectedDate and copies the result to RequestFragment.currentPosition.
 * Finally it tries to show the result on ActionFragment's button; if that throws, it shows the
 * result on RequestFragment and requests a tariff.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import app.ui.listeners.ActionFragment;
import app.ui.listeners.RequestFragment;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;

class TimeSelectionListener implements View.OnClickListener {
    final NumberPicker minutePicker;
    final NumberPicker valuePicker;
    final CustomDialogs owner;

    TimeSelectionListener(CustomDialogs owner, NumberPicker valuePicker, NumberPicker minutePicker) {
        this.owner = owner;
        this.valuePicker = valuePicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public void onClick(View view) {
        CustomDialogs accountDialog = this.owner;
        // A new Button is created on each click and stored on the owner; only its text is set
        // here.
        accountDialog.actionButton = new Button(accountDialog.getContext());
        // Single digits are padded to two, other values stay as they are
        String valueHour = String.valueOf(this.valuePicker.getValue());
        switch (valueHour) {
            case "0":
                valueHour = "00";
                break;
            case "1":
                valueHour = "01";
                break;
            case "2":
                valueHour = "02";
                break;
            case "3":
                valueHour = "03";
                break;
            case "4":
                valueHour = "04";
                break;
            case "5":
                valueHour = "05";
                break;
            case "6":
                valueHour = "06";
                break;
            case "7":
                valueHour = "07";
                break;
            case "8":
                valueHour = "08";
                break;
            case "9":
                valueHour = "09";
                break;
            default:
                break;
        }
        String min = String.valueOf(this.minutePicker.getValue());
        switch (min) {
            case "0":
                min = "00";
                break;
            case "1":
                min = "01";
                break;
            case "2":
                min = "02";
                break;
            case "3":
                min = "03";
                break;
            case "4":
                min = "04";
                break;
            case "5":
                min = "05";
                break;
            case "6":
                min = "06";
                break;
            case "7":
                min = "07";
                break;
            case "8":
                min = "08";
                break;
            case "9":
                min = "09";
                break;
            default:
                break;
        }
        // Picker values 7 and 5 give "07:05"; values 12 and 30 give "12:30".
        CustomDialogs.loadingTime = valueHour + ":" + min;
        accountDialog.requestAuctionLimitsForDate("fast");
        String schedule = valueHour + ":" + min;
        accountDialog.actionButton.setText(schedule);
        accountDialog.currentDialog.dismiss();
        // Two spaces separate date and time, so a selectedDate of D becomes "D  07:05", and the
        // owner keeps this longer value.
        accountDialog.selectedDate = accountDialog.selectedDate + "  " + schedule;
        String currentPosition = RequestFragment.currentPosition = accountDialog.selectedDate;
        try {
            ActionFragment.actionButton.setText(currentPosition);
        } catch (Exception e) {
            // Any exception thrown while setting ActionFragment.actionButton's text leads to this
            // RequestFragment path.
            Log.i("_catch_error", "instant request");
            RequestFragment.scheduleText.setText(accountDialog.selectedDate);
            // The first two parts returned by splitDateTime are passed to requestTariff in that
            // order.
            String[] p = PersianDateFormatter.splitDateTime(accountDialog.selectedDate);
            RequestFragment.requestTariff(p[0], p[1]);
        }
    }
}
