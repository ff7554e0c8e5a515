/*
 * Minus button on the request screen: lowers both the price text and the final price text by
 * fareRate and reformats them. The button stays enabled only while the price is above
 * suggestedPrice, and the new price is saved in lastUpdateTime.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.Locale;

class TariffDeductClickListener implements View.OnClickListener {
    final RequestFragment host;

    TariffDeductClickListener(RequestFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // when minus is clicked, reduce tariff by the fare rate and disable minus if it can't be reduced further
        try {
            // Prices exist only as display text, so each step strips the commas and the suffix the
            // code appends before parsing.
            String tariffString = RequestFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "");
            double tariffDouble = Double.parseDouble(tariffString);
            tariffDouble -= RequestFragment.fareRate;
            // %.0f rounds to a whole number; for example, "120,000" with a fareRate of 5000
            // becomes 115000 before separators are added back.
            tariffString = String.format(Locale.ENGLISH, "%.0f", tariffDouble);
            RequestFragment.priceText.setText(PersianDateFormatter.addThousandSeparators(tariffString) + " تومان");

            // The final price drops by the same amount, so the two values keep the same gap.
            tariffString = RequestFragment.finalPriceText.getText().toString().replace(",", "").replace(" تومان", "");
            tariffDouble = Double.parseDouble(tariffString);
            tariffDouble -= RequestFragment.fareRate;
            tariffString = String.format(Locale.ENGLISH, "%.0f", tariffDouble);
            RequestFragment.finalPriceText.setText(PersianDateFormatter.addThousandSeparators(tariffString) + " تومان");

            String check = RequestFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "");
            double checkDouble = Double.parseDouble(check);

            // Equal counts as not above: with a suggestedPrice of 115000, the example above
            // disables the button and dims it to half opacity.
            if (checkDouble > RequestFragment.suggestedPrice) {
                RequestFragment.minusImage.setEnabled(true);
                RequestFragment.minusImage.setAlpha(1f);
            } else {
                RequestFragment.minusImage.setEnabled(false);
                RequestFragment.minusImage.setAlpha(0.5f);
            }

            String so = RequestFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "");
            RequestFragment.lastUpdateTime = Long.parseLong(so);
        } catch (Exception e) {
            // Any failure, such as text that does not yet hold a number, ends the click; steps
            // already done, like an updated price text, stay applied.
            Log.i("_catch", "tariff is not loaded, yet");
        }
    }
}
