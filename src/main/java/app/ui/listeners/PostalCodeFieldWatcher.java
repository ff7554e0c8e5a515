package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

/**
 * Watches the destination postal-code field and restores its white background when a valid
 * ten-digit code is entered.
 */
class PostalCodeFieldWatcher implements TextWatcher {
    final RequestFragment2 fragment;

    PostalCodeFieldWatcher(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Invalid input leaves the current background unchanged.
        if (Validator.isTenDigitCode(s.toString())) {
            try {
                RequestFragment2.destinationPostalInput.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg_white));
            } catch (Exception e) {
                Log.i("_catch", "the response: response_postal_code is received late");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
