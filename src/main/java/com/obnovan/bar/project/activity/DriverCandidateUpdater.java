/*
 * Runs on the main thread after a driver candidate reply. It parses the reply into
 * ServerResponseParser.bitInfo, opens the bill dialog and dismisses DriverAdapter's progress
 * dialog. It then fills the static views held by CustomDialogs with prices, optional descriptions
 * and a credit check. Every value is read back from the shared bitInfo parsed at the start.
 */
package com.obnovan.bar.project.activity;

import android.text.Html;
import android.util.Log;
import android.view.View;

import app.ui.list.DriverAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class DriverCandidateUpdater implements Runnable {

    private final DriverCandidateListener owner;
    private final Object[] args;

    DriverCandidateUpdater(DriverCandidateListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {
        Log.i("_check_driver_candidate", args[0].toString());
        ServerResponseParser.parseBitInfo(args[0].toString());

        // showBillDialog runs first; all text and visibility updates below go to the CustomDialogs
        // static views after that call.
        owner.navigation.customDialogs.showBillDialog(ServerResponseParser.bitInfo.getCandidateInfo());
        Log.i("_5555", ServerResponseParser.bitInfo.getCandidateInfo());

        DriverAdapter.progressDialog.dismiss();
        CustomDialogs.agreedPriceText.setText(PersianDateFormatter.formatNumber(ServerResponseParser.bitInfo.getAgreedPrice()) + " تومان");
        CustomDialogs.insurancePrice.setText(PersianDateFormatter.formatNumber(ServerResponseParser.bitInfo.getInsurancePrice()) + " تومان");

        // The description getters must return non-null strings. An empty one hides the row with
        // GONE so it takes no space; for insurance, the icon is hidden too.
        if (!ServerResponseParser.bitInfo.getInsuranceDescription().isEmpty()) {
            CustomDialogs.insuranceDesc.setVisibility(View.VISIBLE);
            CustomDialogs.insuranceImage.setVisibility(View.VISIBLE);
            // The "more details" link targets a fixed path appended to the server_url string
            // resource. It is wrapped in a colored anchor and rendered after the server text
            // through Html.fromHtml.
            String url = owner.navigation.getResources().getString(R.string.server_url) + "mellatInsuranceTerms";
            String colorfulText = "<font color=#3278d7><a href=" + url + ">توضیحات بیشتر</a></font>";
            CustomDialogs.insuranceDesc.setText(Html.fromHtml(ServerResponseParser.bitInfo.getInsuranceDescription() + " " + colorfulText));
        } else {
            CustomDialogs.insuranceDesc.setVisibility(View.GONE);
            CustomDialogs.insuranceImage.setVisibility(View.GONE);
        }

        CustomDialogs.finalPrice.setText("مبلغ نهایی : " + PersianDateFormatter.formatNumber(ServerResponseParser.bitInfo.getFinalPrice()) + " تومان");
        CustomDialogs.prepay.setText("پیش پرداخت : " + PersianDateFormatter.formatNumber(ServerResponseParser.bitInfo.getPrepayment()) + " تومان");

        if (!ServerResponseParser.bitInfo.getDescription().isEmpty()) {
            CustomDialogs.description.setVisibility(View.VISIBLE);
            CustomDialogs.description.setText(ServerResponseParser.bitInfo.getDescription());
        } else {
            CustomDialogs.description.setVisibility(View.GONE);
        }
        if (!ServerResponseParser.bitInfo.getRedDescription().isEmpty()) {
            CustomDialogs.redDescription.setVisibility(View.VISIBLE);
            CustomDialogs.redDescription.setText(ServerResponseParser.bitInfo.getRedDescription());
        } else {
            CustomDialogs.redDescription.setVisibility(View.GONE);
        }


        // Credit lower than the prepayment: show how much more is needed
        if (Integer.valueOf(ServerResponseParser.bitInfo.getCredit()) < Integer.valueOf(ServerResponseParser.bitInfo.getPrepayment())) {
            CustomDialogs.lowBalance.setVisibility(View.VISIBLE);
            CustomDialogs.increaseBalance.setVisibility(View.VISIBLE);

            // Example: credit "20000" and prepayment "50000" compare as ints 20000 < 50000, so
            // this branch runs and quotes a shortfall of 50000 - 20000 = 30000. Non-numeric values
            // make Integer.valueOf throw NumberFormatException.
            CustomDialogs.lowBalance.setText("اعتبار شما برابر با " + PersianDateFormatter.formatNumber(ServerResponseParser.bitInfo.getCredit()) + " تومان است که برای انتخاب راننده کافی نیست . لطفاً اعتبار خود را افزایش دهید . مبلغ موردنیاز شما برای انتخاب این راننده " + PersianDateFormatter.formatNumber(String.valueOf(Integer.valueOf(ServerResponseParser.bitInfo.getPrepayment()) - Integer.valueOf(ServerResponseParser.bitInfo.getCredit()))) + " تومان است .");
        } else {
            // Credit equal to or above the prepayment hides both the warning and the
            // increase-balance control.
            CustomDialogs.lowBalance.setVisibility(View.GONE);
            CustomDialogs.increaseBalance.setVisibility(View.GONE);
        }

    }
}
