/*
 * Keeps a bound EditText grouped with a comma every three digits as the user types. On each text
 * change it strips existing commas, regroups from the right, writes the result back and puts the
 * cursor at the end. The updating flag stops that write from being regrouped a second time.
 */
package com.obnovan.bar.project.customs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ThousandsSeparatorWatcher implements TextWatcher {
    final CustomDialogs owner;
    final EditText editText;
    // Set while the watcher rewrites the text itself, so that call is skipped
    boolean updating;

    ThousandsSeparatorWatcher(CustomDialogs owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
        this.updating = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.updating) {
            this.updating = false;
            return;
        }
        try {
            String original = s.toString().replace(",", "");
            // Grouping runs on the reversed text so groups count from the last character:
            // "1234567" reverses to "7654321", is grouped as "765,432,1", and reverses back to
            // "1,234,567".
            String reverse = new StringBuilder(original).reverse().toString();
            StringBuilder newString = new StringBuilder();
            for (int i = 1; i <= reverse.length(); i++) {
                newString.append(reverse.charAt(i - 1));
                if (i % 3 == 0 && i != reverse.length() && i > 0) {
                    newString.append(",");
                }
            }
            // The flag must be set before setText, because setText calls onTextChanged again
            // before it returns.
            this.updating = true;
            this.editText.setText(newString.reverse());
            this.editText.setSelection(newString.length());
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
