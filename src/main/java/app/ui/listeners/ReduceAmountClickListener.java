/*
 * Lowers the price shown in WaitingFragment by the step in WaitingFragment.lastLatitude, then
 * enables the minus icon only while the new price stays above WaitingFragment.lastUpdateTime.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.Locale;

class ReduceAmountClickListener implements View.OnClickListener{

    private final WaitingFragment owner;

    ReduceAmountClickListener(WaitingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text must parse as a number once commas and the currency suffix are removed, or
        // parseDouble throws.
        double amount = Double.parseDouble(
                WaitingFragment.priceText.getText().toString().replace(",", "")
                        .replace(" تومان", "")
        );
        amount -= WaitingFragment.lastLatitude;

        // Example: a shown price of 150,000 with a step of 10000 gives 140000; it is printed with
        // no decimals and ASCII digits before the separators and suffix are added back.
        WaitingFragment.priceText.setText(
                PersianDateFormatter.addThousandSeparators(String.format(Locale.ENGLISH, "%.0f", amount))
                        + " تومان");

        if (Double.parseDouble(
                WaitingFragment.priceText.getText().toString().replace(",", "")
                        .replace(" تومان", "")
        ) > WaitingFragment.lastUpdateTime) {

            WaitingFragment.minusIcon.setEnabled(true);
            WaitingFragment.minusIcon.setAlpha(1f);
        } else {
            WaitingFragment.minusIcon.setEnabled(false);
            WaitingFragment.minusIcon.setAlpha(0.5f);
        }
    }
}
