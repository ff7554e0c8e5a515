/*
 * On the UI thread, parses an offers event into ServerResponseParser's static fields and writes
 * the results into the static views of RequestFragment and RequestFragment2. Each fragment is
 * updated in its own try block. A failure in the first, such as its views not existing yet, is
 * logged and still lets the second run.
 */
package com.obnovan.bar.project.activity;

import android.text.Html;
import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment;
import app.ui.listeners.RequestFragment2;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import com.obnovan.bar.project.R;

class OffersRunnable implements Runnable {
    final OffersListener listener;
    final Object[] args;

    OffersRunnable(OffersListener lis, Object[] objects) {
        listener = lis;
        args = objects;
    }

    @Override
    public void run() {
        // args[0] is read outside both try blocks, so an event with no arguments throws here.
        Log.i("_offers", args[0].toString());

        // Parse response sent by server
        ServerResponseParser.parseBarnameSettings(args[0].toString());

        try {
            // Load insurance info
            if (!ServerResponseParser.insuranceDescription.isEmpty()) {
                RequestFragment.insuranceLayout.setVisibility(View.VISIBLE);

                // Appends a coloured HTML link to the terms page under server_url, with a fixed
                // label, after the description. Html.fromHtml turns the combined markup into
                // styled text.
                String insuranceUrl = listener.activity.getResources().getString(R.string.server_url) + "mellatInsuranceTerms";
                String tag = "<font color=#3278d7><a href=" + insuranceUrl + ">\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0628\u06cc\u0634\u062a\u0631</a></font>";
                RequestFragment.insuranceGuideText.setText(Html.fromHtml(ServerResponseParser.insuranceDescription + " " + tag));
            }

            // Hide loading image and present text
            RequestFragment.finalPriceLoader.setVisibility(View.GONE);
            RequestFragment.finalPriceText.setVisibility(View.VISIBLE);

            // Calculate final price
            long finalCost = ServerResponseParser.insuranceCharge + RequestFragment.lastUpdateTime;
            // The total is insuranceCharge plus RequestFragment.lastUpdateTime; for example, 15000
            // and 200000 give 215000. It is grouped by addThousandSeparators and followed by a
            // fixed unit string.
            RequestFragment.finalPriceText.setText(PersianDateFormatter.addThousandSeparators(String.valueOf(finalCost)) + " \u062a\u0648\u0645\u0627\u0646");
        } catch (Exception e) {
            Log.i("_catch", "RequestFragmentInstant has not been created, yet(edit request)");
        }

        try {
            // Load insurance info
            if (!ServerResponseParser.insuranceDescription.isEmpty()) {
                RequestFragment2.insuranceLayout.setVisibility(View.VISIBLE);

                String insuranceUrl = listener.activity.getResources().getString(R.string.server_url) + "mellatInsuranceTerms";
                String tag = "<font color=#3278d7><a href=" + insuranceUrl + ">\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0628\u06cc\u0634\u062a\u0631</a></font>";
                RequestFragment2.insuranceGuideText.setText(Html.fromHtml(ServerResponseParser.insuranceDescription + " " + tag));
            }
        } catch (Exception e) {
            Log.i("_catch", "RequestFragment has not been created, yet");
        }
    }
}
