/*
 * Submits the user's mandatory identity details from the owner's dialog. On click it trims the
 * first name, last name and national code fields and checks each with the owner's validator only
 * where the FieldRules instance says the field is required. When all three pass, it sends them as
 * firstname, lastname and codemelli in one JSON object with event set_my_mandatory_info over the
 * shared MasterNavigation socket, logs the object and closes the current dialog.
 */
package com.obnovan.bar.project.customs;

import android.util.Log;
import android.view.View;

import app.model.FieldRules;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoSubmitListener implements View.OnClickListener {
    final FieldRules validator;
    final CustomDialogs owner;

    PersonalInfoSubmitListener(CustomDialogs owner, FieldRules validator) {
        this.owner = owner;
        this.validator = validator;
    }

    @Override
    public void onClick(View view) {
        String firstName = this.owner.firstNameEdit.getText().toString().trim();
        String lastName = this.owner.lastNameEdit.getText().toString().trim();
        String nationalCode = this.owner.nationalCodeEdit.getText().toString().trim();
        // A field is only validated when the rules require it
        boolean isFirstNameValid = !this.validator.isFirstNameRequired() || this.owner.validateFirstName(firstName);
        boolean isLastNameValid = !this.validator.isLastNameRequired() || this.owner.validateLastName(lastName);
        boolean isNationalCodeValid = !this.validator.isNationalCodeRequired() || this.owner.validateNationalCode(nationalCode);
        // Each result is computed before this test, so every required validator runs even when an
        // earlier field fails; if any check fails, nothing is sent and the dialog stays open.
        if (isFirstNameValid && isLastNameValid && isNationalCodeValid) {
            JSONObject person = new JSONObject();
            try {
                person.put("firstname", (Object) firstName);
                person.put("lastname", (Object) lastName);
                person.put("codemelli", (Object) nationalCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("set_my_mandatory_info", person);
            Log.i("_regular_expression", person.toString());
            this.owner.currentDialog.dismiss();
        }
    }
}
