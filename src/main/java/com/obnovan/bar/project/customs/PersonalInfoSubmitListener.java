package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;

import app.rules.FieldRules;

import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

/**
 * Checks the required personal fields and sends them over the socket. The dialog closes only when
 * every check passes.
 */
class PersonalInfoSubmitListener implements View.OnClickListener {
    final FieldRules validator;
    final AccountDialog owner;

    PersonalInfoSubmitListener(AccountDialog owner, FieldRules validator) {
        this.owner = owner;
        this.validator = validator;
    }

    @Override
    public void onClick(View view) {
        // Values are trimmed before they are checked and sent, so surrounding spaces never reach
        // the server.
        String firstName = this.owner.firstNameEdit.getText().toString().trim();
        String lastName = this.owner.lastNameEdit.getText().toString().trim();
        String nationalCode = this.owner.nationalCodeEdit.getText().toString().trim();
        // A field is only validated when the rules require it
        boolean isFirstNameValid = !this.validator.isFirstNameRequired() || this.owner.validateFirstName(firstName);
        boolean isLastNameValid = !this.validator.isLastNameRequired() || this.owner.validateLastName(lastName);
        boolean isNationalCodeValid = !this.validator.isNationalCodeRequired() || this.owner.validateNationalCode(nationalCode);
        // If any check fails, nothing is sent and the dialog stays open.
        if (isFirstNameValid && isLastNameValid && isNationalCodeValid) {
            d_2 person = new d_2();
            try {
                person.a("firstname", (Object) firstName);
                person.a("lastname", (Object) lastName);
                person.a("codemelli", (Object) nationalCode);
            } catch (b_2 e) {
                e.printStackTrace();
            }
            // Fields that are not required are sent as typed, even when empty.
            MasterNavigation.socket.a("set_my_mandatory_info", person);
            Log.i("_regular_expression", person.toString());
            this.owner.currentDialog.dismiss();
        }
    }
}
