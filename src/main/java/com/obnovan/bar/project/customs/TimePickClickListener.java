/*
 * Commits a time chosen on two number pickers. It formats the first picker as hours and the second
 * as minutes into an "HH:MM" string, stores it in one of the static time fields of CustomDialogs
 * according to mode, shows it in the display text view, restyles the container's background and
 * closes the owner's current dialog. In "loading" mode it may also ask the owner to request
 * auction limits.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.RequestFragment2;

import com.obnovan.bar.project.R;

class TimePickClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final NumberPicker firstPicker;
    final NumberPicker secondPicker;
    final String mode;
    final TextView display;
    final RelativeLayout container;

    TimePickClickListener(CustomDialogs owner, NumberPicker firstPicker, NumberPicker secondPicker, String mode, TextView display, RelativeLayout container) {
        this.owner = owner;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.mode = mode;
        this.display = display;
        this.container = container;
    }

    @Override
    public void onClick(View view) {

        int selectedHour = firstPicker.getValue();
        // Replaces owner.actionButton with a fresh Button, which receives the formatted time at
        // the end of this method.
        owner.actionButton = new Button(owner.getContext());
        // Both switches left-pad single digits: 7 becomes "07", while 14, or any value outside 0
        // to 9, passes through unchanged.
        String preparedHour;
        String storedHour = String.valueOf(selectedHour);
        switch (storedHour) {
            case "0":
                preparedHour = "00";
                break;
            case "1":
                preparedHour = "01";
                break;
            case "2":
                preparedHour = "02";
                break;
            case "3":
                preparedHour = "03";
                break;
            case "4":
                preparedHour = "04";
                break;
            case "5":
                preparedHour = "05";
                break;
            case "6":
                preparedHour = "06";
                break;
            case "7":
                preparedHour = "07";
                break;
            case "8":
                preparedHour = "08";
                break;
            case "9":
                preparedHour = "09";
                break;
            default:
                preparedHour = storedHour;
                break;
        }

        int selectedMinute = secondPicker.getValue();
        String preparedMinute;

        String storedMinute = String.valueOf(selectedMinute);
        switch (storedMinute) {
            case "0":
                preparedMinute = "00";
                break;
            case "1":
                preparedMinute = "01";
                break;
            case "2":
                preparedMinute = "02";
                break;
            case "3":
                preparedMinute = "03";
                break;
            case "4":
                preparedMinute = "04";
                break;
            case "5":
                preparedMinute = "05";
                break;
            case "6":
                preparedMinute = "06";
                break;
            case "7":
                preparedMinute = "07";
                break;
            case "8":
                preparedMinute = "08";
                break;
            case "9":
                preparedMinute = "09";
                break;
            default:
                preparedMinute = storedMinute;
                break;
        }

        // Mode picks the destination field: "loading" sets loadingTime, "evacuation_from" sets
        // savedValue and "evacuation_to" sets savedTime. Any other mode stores nothing, but the
        // time is still displayed and the dialog still closes.
        if (mode.equals("loading")) {
            CustomDialogs.loadingTime = preparedHour + ":" + preparedMinute;
            try {
                // Auction limits are requested only once a loading date has been entered. If
                // RequestFragment2.loadingDateText cannot be read, the exception is caught and
                // logged, so the rest of the method still runs.
                if (!RequestFragment2.loadingDateText.getText().toString().isEmpty()) {
                    owner.requestAuctionLimitsForLoading();
                }
            } catch (Exception e) {
                Log.i("_catch", "source is MapActivityQuick, not RequestFragment");
            }
        }
        else if (mode.equals("evacuation_from")) {
            CustomDialogs.savedValue = preparedHour + ":" + preparedMinute;
        }
        else if (mode.equals("evacuation_to")) {
            CustomDialogs.savedTime = preparedHour + ":" + preparedMinute;
        }

        // Example: hour 9 and minute 5 are padded to "09" and "05", so the button and the display
        // both show "09:05".
        String fullTime = preparedHour + ":" + preparedMinute;
        owner.actionButton.setText(fullTime);
        display.setText(fullTime);
        container.setBackground(owner.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
        owner.currentDialog.dismiss();
    }
}
