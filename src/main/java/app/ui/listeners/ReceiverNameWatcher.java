/*
 * Resets RequestFragment's receiver name input to its normal drawable on every text change, even a
 * deletion that empties the field; the before and after callbacks do nothing. The host reference
 * is kept only to reach that input and its resources.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.R;

/**
 * Gives the receiver name field its normal background back as soon as the user types, after
 * a failed submit has marked it red.
 */
class ReceiverNameWatcher implements TextWatcher {
        final RequestFragment host;

        ReceiverNameWatcher(RequestFragment host) {
            this.host = host;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            host.receiverNameInput.setBackground(host.getResources().getDrawable(R.drawable.v2_dark_8dp_5));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
