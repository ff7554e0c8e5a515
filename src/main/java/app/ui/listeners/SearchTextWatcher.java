/*
 * Watches the receiver phone field of RequestFragment and restores its normal background once the
 * text is a valid Iranian mobile number.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

class SearchTextWatcher implements TextWatcher {
        final RequestFragment host;

        SearchTextWatcher(RequestFragment host) {
            this.host = host;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that is not a valid number leaves the background unchanged.
            if (Validator.isIranMobile(s.toString()))
                host.receiverPhoneInput.setBackground(host.getResources().getDrawable(R.drawable.v2_dark_8dp_5));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
