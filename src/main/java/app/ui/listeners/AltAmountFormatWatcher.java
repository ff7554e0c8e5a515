/*
 * Groups the digits typed into a RequestFragment2's packaging-count field with commas as each
 * change arrives. Existing commas are stripped, the digits are regrouped in threes from the right,
 * the text is written back and the cursor goes to the end.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.project.R;

class AltAmountFormatWatcher implements TextWatcher {

    private final RequestFragment2 owner;
    private boolean updating = false;

    AltAmountFormatWatcher(RequestFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        owner.packagingCountInput.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg_white));

        // The setText below fires this method again at once; the flag makes that nested call clear
        // itself and return instead of reformatting a second time.
        if (updating) {
            updating = false;
            return;
        }

        try {
            String unformatted = s.toString().replace(",", "");
            String reversed = new StringBuilder(unformatted).reverse().toString();

            // insert a separator after every third digit, counted from the right
            StringBuilder formattedReversed = new StringBuilder();
            // Example: 1234567 reversed is 7654321, commas after positions 3 and 6 give 765,432,1,
            // and reversing back gives 1,234,567.
            for (int i = 1; i <= reversed.length(); i++) {
                formattedReversed.append(reversed.charAt(i - 1));
                if (i % 3 == 0 && i != reversed.length() && i > 0) {
                    formattedReversed.append(",");
                }
            }

            updating = true;
            owner.packagingCountInput.setText(formattedReversed.reverse());
            owner.packagingCountInput.setSelection(formattedReversed.length());

        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
