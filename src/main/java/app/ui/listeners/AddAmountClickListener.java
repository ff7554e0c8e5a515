/*
 * Increases the shown price on click: it parses the number out of WaitingFragment.priceText, adds
 * WaitingFragment.lastLatitude, writes the sum back with the currency suffix and re-enables the
 * minus icon.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.Locale;

class AddAmountClickListener implements View.OnClickListener {
    final WaitingFragment owner;
    AddAmountClickListener(WaitingFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Commas and the " تومان" suffix are stripped so parseDouble sees a bare number, e.g.
        // "12,000 تومان" plus 500 gives 12500, which "%.0f" prints as "12500".
        double num = Double.parseDouble(WaitingFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "")) + WaitingFragment.lastLatitude;
        WaitingFragment.priceText.setText(PersianDateFormatter.addThousandSeparators((String.format(Locale.ENGLISH, "%.0f", num))) + " تومان");
        WaitingFragment.minusIcon.setEnabled(true);
        WaitingFragment.minusIcon.setAlpha(1.0f);
    }
}
