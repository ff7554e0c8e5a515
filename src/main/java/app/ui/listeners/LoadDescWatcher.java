/*
 * Resets RequestFragment's load description input to its normal drawable on every text change,
 * whether characters were added or removed; the other two callbacks do nothing. Only the host
 * reference is kept, to reach the input and its resources.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.R;

/**
 * Gives the load description field its normal background back as soon as the user types, after
 * a failed submit has marked it red.
 */
class LoadDescWatcher implements TextWatcher {
        final RequestFragment host;

        LoadDescWatcher(RequestFragment host) {
            this.host = host;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            host.loadDescInput.setBackground(host.getResources().getDrawable(R.drawable.v2_dark_8dp_5));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
