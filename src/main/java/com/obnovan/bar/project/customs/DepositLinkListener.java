/*
 * Opens a deposit page in a viewer app for the current user. On click it looks up the user's
 * server id through a new UserDbHelper, takes the amount from the text field or, when that is
 * empty, from the picker, builds a URL from the server_url string resource with amount and mem_id
 * query values, starts an ACTION_VIEW intent and closes the owner's current dialog.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;
import com.shawnlin.numberpicker.NumberPicker;

class DepositLinkListener implements View.OnClickListener {
    final EditText amountField;
    final String[] amounts;
    final NumberPicker picker;
    final CustomDialogs owner;

    DepositLinkListener(CustomDialogs owner, EditText amountField, String[] amounts, NumberPicker picker) {
        this.owner = owner;
        this.amountField = amountField;
        this.amounts = amounts;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        CustomDialogs accountDialog = this.owner;
        // The owner's serviceCallback is replaced by a new helper on every click, before the id
        // lookup.
        accountDialog.serviceCallback = new UserDbHelper(accountDialog.getContext());
        String id = this.owner.serviceCallback.getServerUserId(null, null);
        // A typed amount wins over the picked one
        String amount = this.amountField.getText().toString().isEmpty() ? this.amounts[this.picker.getValue() - 1] : this.amountField.getText().toString().replace(",", "");
        // Typed text loses its commas, so "1,000" is sent as 1000; on the picker path, picker
        // value 1 selects amounts[0].
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(this.owner.getContext().getResources().getString(R.string.server_url) + "deposit?amount=" + amount + "&mem_id=" + id));
        view.getContext().startActivity(i);
        this.owner.currentDialog.dismiss();
    }
}
