/*
 * Watches the SMS code field of EnterSentCodeActivity and submits as soon as its text passes
 * Validator.isValidPassword, with no button press needed.
 */
package com.obnovan.bar.project.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.javaClass.Validator;

class SentCodeTextWatcher implements TextWatcher {
    final EnterSentCodeActivity activity;

    SentCodeTextWatcher(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Each change that leaves a passing code in the field stores it, sets pendingAction to
            // "code" and starts a new CodeSubmitTask.
            if (Validator.isValidPassword(activity.sentCodeField.getText().toString())) {
                // valid sms code entered , go on !
                activity.sentCode = activity.sentCodeField.getText().toString();
                activity.pendingAction = "code";
                activity.new CodeSubmitTask().execute();

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
}
