/*
 * Groups the load-value field with a comma every three digits as the user types, and uses its
 * length to drive insurance: an empty field hides the insurance layout and clears the barname and
 * insurance settings in ServerResponseParser, while a long enough value requests insurance offers.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ThousandsSeparatorWatcher implements TextWatcher {
    final RequestFragment2 owner;
    /**
     * True right after this watcher writes valueInput, so the callback caused by that write skips
     * reformatting and the insurance checks.
     */
    boolean suppressChange;
    ThousandsSeparatorWatcher(RequestFragment2 owner) {
        this.owner = owner;
        this.suppressChange = false;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The background is reset on every change, including the suppressed one.
        owner.valueLayout.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg_white));
        if (suppressChange) {
            suppressChange = false;
            return;
        }
        // Any exception while formatting is swallowed, and the insurance checks below still run.
        try {
            // Existing commas are stripped first so grouping starts again from bare digits.
            String originalString = s.toString().replace(",", "");
            // Add commas every 3 digits
            String reversed = new StringBuilder(originalString).reverse().toString();
            // Working on the reversed text counts groups from the right: "1234567" reverses to
            // "7654321", becomes "765,432,1" and reverses back to "1,234,567".
            StringBuilder thousands = new StringBuilder();
            for (int i = 1; i <= reversed.length(); i++) {
                char ch = reversed.charAt(i - 1);
                thousands.append(ch);
                // No comma follows the last character, so "123456" gives "123,456" and not
                // ",123,456".
                if (i % 3 == 0 && i != reversed.length() && i > 0) {
                    thousands.append(",");
                }
            }
            // Set modified text to view
            suppressChange = true;
            // suppressChange is set before this call because setText notifies valueInput's
            // watchers at once; the cursor is then put at the end.
            RequestFragment2.valueInput.setText(thousands.reverse());
            RequestFragment2.valueInput.setSelection(thousands.length());
        } catch (Exception ignored) {
        }
        // The length is that of s, commas included.
        if (s.length() == 0) {
            RequestFragment2.insuranceLayout.setVisibility(View.GONE);
            ServerResponseParser.barnameEnabled = false;
            ServerResponseParser.barnameMandatory = false;
            ServerResponseParser.barnameCharge = 0;
            ServerResponseParser.barnameDescription = "";
            ServerResponseParser.insuranceEnabled = false;
            ServerResponseParser.insuranceMandatory = false;
            ServerResponseParser.insuranceCharge = 0;
            ServerResponseParser.insuranceDescription = "";
        } else {
            // For values longer than load_value_length characters, the insurance request is built
            // only while insuranceJson is null, and offers are requested again on every further
            // change.
            if (s.length() > owner.getResources().getInteger(R.integer.load_value_length)) {
                if (RequestFragment2.insuranceJson == null) {
                    owner.buildInsuranceOffersRequest();
                }
                owner.requestInsuranceOffers();
            }
        }
        Log.i("_length2", s.length() + "");
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Not used
    }
}
