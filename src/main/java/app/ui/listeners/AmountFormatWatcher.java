/*
 * Reformats the amount typed into the request form with a comma every three digits and reacts to
 * whether the field is empty. Each text change first restores the field's normal background and
 * then rebuilds the digits with separators. Writing the result back into the field starts a nested
 * onTextChanged call, and the formatting flag lets that call return at once. When the field
 * becomes empty, the barname and insurance state in ServerResponseParser is reset. When the text
 * is longer than the load_value_length resource, the host is asked for insurance.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class AmountFormatWatcher implements TextWatcher {
         final RequestFragment host;
        /**
         * Set just before setText so that the nested change event it causes skips formatting; that
         * nested call clears the flag.
         */
        boolean formatting = false;

         AmountFormatWatcher(RequestFragment host) {
             this.host = host;
         }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            host.valueInputLayout.setBackground(host.getResources().getDrawable(R.drawable.v2_dark_8dp_5));
            Log.i("_length1", s.length() + "");
            // The nested call returns here, so it also skips the empty and length checks below;
            // only the outer call runs them.
            if (formatting) {
                formatting = false;
                return;
            }

            try {
                StringBuilder formatBuilder = new StringBuilder();
                StringBuilder formatAmount;
                // Old separators are removed first, so each pass regroups the digits from scratch.
                String str = s.toString().replace(",", "");
                formatAmount = new StringBuilder(str).reverse();
                // Groups are counted on the reversed string so that they start from the last
                // digit. For "1234567", the reversed "7654321" becomes "765,432,1", and reversing
                // that gives "1,234,567". The check against the length keeps a leading comma out:
                // "123456" gives "123,456".
                for (int i = 1; i <= formatAmount.length(); i++) {
                    formatBuilder.append(formatAmount.charAt(i - 1));
                    if (i % 3 == 0 && i != formatAmount.length() && i > 0)
                        formatBuilder.append(",");
                }
                formatting = true;
                host.valueInput.setText(formatBuilder.reverse());
                // Puts the cursor after the last character, because replacing the text would
                // otherwise move it.
                host.valueInput.setSelection(formatBuilder.length());
            } catch (Exception e) {
            }

            // The length tested here is that of s, which can include separators.
            if (s.length() == 0) {
                RequestFragment.insuranceLayout.setVisibility(View.GONE);
                ServerResponseParser.barnameEnabled = false;
                ServerResponseParser.barnameMandatory = false;
                ServerResponseParser.barnameCharge = 0;
                ServerResponseParser.barnameDescription = "";
                ServerResponseParser.insuranceEnabled = false;
                ServerResponseParser.insuranceMandatory = false;
                ServerResponseParser.insuranceCharge = 0;
                ServerResponseParser.insuranceDescription = "";
                // The final price falls back to the plain suggested price with thousand
                // separators, since no insurance or barname charge applies any more.
                RequestFragment.finalPriceText.setText(PersianDateFormatter.addThousandSeparators(String.valueOf(RequestFragment.suggestedPrice)) + " تومان");
            } else if (s.length() > host.getResources().getInteger(R.integer.load_value_length)) {
                host.requestInsurance();
            }
            Log.i("_length2", s.length() + "");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
