package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

/**
 * Watches the source postal-code field and restores its white background once it holds a valid
 * ten-digit code.
 */
class PostalCodeTextWatcher implements TextWatcher {
    final RequestFragment2 fragment;

    PostalCodeTextWatcher(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only valid input resets the background; invalid input leaves whatever error styling was
        // set elsewhere.
        if (Validator.isTenDigitCode(s.toString())) {
            try {
                RequestFragment2.sourcePostalInput.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg_white));
            } catch (Exception e) {
                Log.i("_catch", "the response: response_postal_code is received late");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
