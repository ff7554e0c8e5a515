/*
 * Runs on the UI thread with a tariff event payload. args[0] is parsed by ServerResponseParser,
 * and RequestFragment's static price views switch from the loader to a text showing the total.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.RequestFragment;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class TariffUpdateTask implements Runnable {
   final Object[] args;
   final DefaultEventListener defaultEventListener;

   TariffUpdateTask(DefaultEventListener listener, Object[] args) {
      this.defaultEventListener = listener;
      this.args = args;
   }

   @Override
   public void run() {
      Log.i("_tariff", this.args[0].toString());
      ServerResponseParser.parseTariff(this.defaultEventListener.activity, this.args[0].toString());
      RequestFragment.lastUpdateTime = ServerResponseParser.suggestedPrice;
      RequestFragment.finalPriceLoader.setVisibility(8);
      RequestFragment.finalPriceText.setVisibility(0);
      // The total is insurance plus suggested price. For example, 1500 and 20000 give 21500, which
      // is passed as a string to addThousandSeparators and followed by the currency word.
      long totalPrice = ServerResponseParser.insuranceCharge + ServerResponseParser.suggestedPrice;
      RequestFragment.finalPriceText.setText(PersianDateFormatter.addThousandSeparators(String.valueOf(totalPrice)) + " تومان");
   }
}
