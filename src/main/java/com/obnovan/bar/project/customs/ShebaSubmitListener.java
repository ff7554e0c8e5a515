/*
 * Validates and submits a bank account number typed into the static shebaNumber field. An empty
 * field, or one that fails Validator.isTwentyFourChars, gets its own error message set on it and
 * takes focus. Otherwise the number is sent with event set_bank_info over the shared
 * MasterNavigation socket, and the owner's current dialog closes.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.Validator;

import org.json.JSONException;
import org.json.JSONObject;

class ShebaSubmitListener implements View.OnClickListener {
    final CustomDialogs owner;

    ShebaSubmitListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EditText editText;
        String error;
        if (!CustomDialogs.shebaNumber.getText().toString().isEmpty()) {
            if (Validator.isTwentyFourChars(CustomDialogs.shebaNumber.getText().toString())) {
                // pickerValue is a static also written by the tab listeners; it is set to 1 here,
                // so the type sent is 1.
                CustomDialogs.pickerValue = 1;
                JSONObject bank = new JSONObject();
                try {
                    bank.put("sheba", (Object) CustomDialogs.shebaNumber.getText().toString());
                    bank.put("type", CustomDialogs.pickerValue);
                    if (CustomDialogs.pickerValue == 0) {
                        bank.put("interval", this.owner.pendingMinute);
                    }
                    Log.i("_bank", bank.toString());
                    MasterNavigation.socket.emit("set_bank_info", bank);
                    this.owner.currentDialog.dismiss();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                editText = CustomDialogs.shebaNumber;
                error = "شماره شبا اشتباه است";
            }
        } else {
            editText = CustomDialogs.shebaNumber;
            error = "شماره شبا را وارد کنید";
        }
        editText.setError(error);
        CustomDialogs.shebaNumber.requestFocus();
    }
}
