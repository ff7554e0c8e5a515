package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.Validator;

import h.a.b_2;
import h.a.d_2;

/**
 * Validates the typed number and sends it as bank info. On failure the field shows an error and
 * takes focus.
 */
class ShebaSubmitListener implements View.OnClickListener {
    final AccountDialog owner;

    ShebaSubmitListener(AccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EditText editText;
        String error;
        if (!AccountDialog.shebaNumber.getText().toString().isEmpty()) {
            if (Validator.isTwentyFourChars(AccountDialog.shebaNumber.getText().toString())) {
                // pickerValue is set to 1 before building the message, so "type" is always sent as
                // 1 and the interval branch below never runs.
                AccountDialog.pickerValue = 1;
                d_2 bank = new d_2();
                try {
                    bank.a("sheba", (Object) AccountDialog.shebaNumber.getText().toString());
                    bank.b("type", AccountDialog.pickerValue);
                    if (AccountDialog.pickerValue == 0) {
                        bank.b("interval", this.owner.pendingMinute);
                    }
                    Log.i("_bank", bank.toString());
                    MasterNavigation.socket.a("set_bank_info", bank);
                    this.owner.currentDialog.dismiss();
                    // Returning here skips the error display at the end.
                    return;
                } catch (b_2 e) {
                    e.printStackTrace();
                    // If building the message throws, nothing is sent, the dialog stays open and
                    // no error is shown.
                    return;
                }
            } else {
                editText = AccountDialog.shebaNumber;
                error = "شماره شبا اشتباه است";
            }
        } else {
            editText = AccountDialog.shebaNumber;
            error = "شماره شبا را وارد کنید";
        }
        // Both failure paths reach this point with their own message.
        editText.setError(error);
        AccountDialog.shebaNumber.requestFocus();
    }
}
