/*
 * Formats a RequestFragment2's suggested-price field with comma thousands separators while typing;
 * unlike the count and weight watchers, it leaves the field's background alone. Commas are
 * removed, the digits are regrouped by threes from the right, the text is set back and the cursor
 * is put at the end.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

class BasicAmountFormatWatcher implements TextWatcher {
    private final RequestFragment2 owner;
    private boolean updating = false;

    BasicAmountFormatWatcher(RequestFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (updating) {
            updating = false;
            return;
        }

        try {
            String unformatted = s.toString().replace(",", "");
            String reversed = new StringBuilder(unformatted).reverse().toString();

            // insert a separator after every third digit, counted from the right
            StringBuilder formattedReversed = new StringBuilder();
            for (int i = 1; i <= reversed.length(); i++) {
                formattedReversed.append(reversed.charAt(i - 1));
                // No comma follows the last reversed digit, so 123456 gives 654,321 reversed and
                // then 123,456, not ,123,456.
                if (i % 3 == 0 && i != reversed.length() && i > 0) {
                    formattedReversed.append(",");
                }
            }

            updating = true;
            owner.suggestedPriceInput.setText(formattedReversed.reverse());
            // The end position is the formatted length, commas included.
            owner.suggestedPriceInput.setSelection(formattedReversed.length());

        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
