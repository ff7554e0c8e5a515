/*
 * Raises the request's price by one fare step. Both price labels are parsed, increased by
 * RequestFragment.fareRate and written back with separators and the suffix. The minus button is
 * then enabled and the new price is kept in lastUpdateTime.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.Locale;

class TariffClickListener implements View.OnClickListener {
   final RequestFragment owner;

   TariffClickListener(RequestFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      try {
         // Commas and the suffix are stripped before parsing; for example, 1,200,000 plus a
         // fareRate of 50000 gives 1250000, written with no decimals and ASCII digits.
         double price = Double.parseDouble(
                 RequestFragment.priceText.getText().toString().replace(",", "")
                         .replace(" تومان", "")) + RequestFragment.fareRate;
         RequestFragment.priceText.setText(PersianDateFormatter.addThousandSeparators(String.format(Locale.ENGLISH, "%.0f", price)) + " تومان");
         double finalPrice = Double.parseDouble(RequestFragment.finalPriceText.getText().toString().replace(",", "").replace(" تومان", "")) + RequestFragment.fareRate;
         RequestFragment.finalPriceText.setText(PersianDateFormatter.addThousandSeparators(String.format(Locale.ENGLISH, "%.0f", finalPrice)) + " تومان");
         RequestFragment.minusImage.setEnabled(true);
         RequestFragment.minusImage.setAlpha(1.0F);
         RequestFragment.lastUpdateTime = Long.parseLong(RequestFragment.priceText.getText().toString().replace(",", "").replace(" تومان", ""));
      } catch (Exception e) {
         Log.i("_catch", "tariff is not loaded, yet");
      }

   }
}
