/*
 * Applies the server's request-type reply to RequestFragment's static state and views on the UI
 * thread. When "status" is 1, it stores "type" and the "allowed" tariffs and labels the submit
 * button from "type". It then switches the form between the instant layout and the agreement
 * layout according to "default". RequestFragment.requestModel acts as a two-state flag, 0 for
 * instant and 1 for fast or normal, so the slide animation and the price controls change only when
 * the mode actually flips.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.listeners.RequestFragment;

import com.obnovan.bar.project.R;
import org.json.JSONException;
import org.json.JSONObject;

class RequestTypeUpdater implements Runnable{

    final ViewUpdateListenerB owner;
    final Object[] args;

    RequestTypeUpdater(ViewUpdateListenerB owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_check_type_of_request", args[0].toString());

        try{

            JSONObject response = new JSONObject(args[0].toString());

            if(response.getInt("status") == 1) {

                // requestType and requestMode both receive the same "type" value, and "allowed"
                // must be a JSON array.
                RequestFragment.requestType = response.getString("type");
                RequestFragment.requestMode = response.getString("type");
                RequestFragment.tariffList = response.getJSONArray("allowed");

                // A type other than the three listed leaves the button text unchanged.
                switch(response.getString("type")) {
                    case "instant":
                    case "fast":
                        RequestFragment.submitButton.setText("ثبت");
                        break;
                    case "normal":
                        RequestFragment.submitButton.setText("ثبت جزئیات بیشتر");
                        break;
                }

                // A "default" outside the three values leaves the layout and texts as they were,
                // although type and tariffs are already stored.
                switch(response.getString("default")) {
                    case "instant":

                        // Only a change from model 1 runs the slide-right animation, swaps in the
                        // quick price title and shows the plus and minus controls. When the model
                        // is already 0, only the texts below are refreshed.
                        if(RequestFragment.requestModel == 1) {

                            RequestFragment.requestModel = 0;

                            Animation animation = AnimationUtils.loadAnimation(owner.navigation, R.anim.center_to_right1);
                            RequestFragment.backgroundLayout.startAnimation(animation);

                            RequestFragment.priceTitle.setText(owner.navigation.getResources().getString(R.string.str_quick_price_title));

                            RequestFragment.plusImage.setVisibility(View.VISIBLE);
                            RequestFragment.minusImage.setVisibility(View.VISIBLE);

                        }

                        RequestFragment.requestTypeText.setText("درخواست سریع");
                        RequestFragment.scheduleText.setText(owner.navigation.getResources().getString(R.string.loading_time_quick));
                        RequestFragment.requestTypeDesc.setText(response.getString("description"));
                        RequestFragment.requestTypeDesc.setTextColor(owner.navigation.getResources().getColor(R.color.v2_dark_color));

                        // The description is kept in quickDescription as well as shown; the
                        // agreement case keeps its own copy in agreementDescription.
                        RequestFragment.quickDescription = response.getString("description");

                        // The final price row is shown only in the instant layout.
                        RequestFragment.finalPriceLayout.setVisibility(View.VISIBLE);

                        break;
                    case "fast":
                    case "normal":

                        // Mirror of the instant case: a change from 0 to 1 slides left, switches
                        // to the agreement price title and hides the plus and minus controls.
                        if(RequestFragment.requestModel == 0) {

                            RequestFragment.requestModel = 1;

                            Animation animation = AnimationUtils.loadAnimation(owner.navigation, R.anim.center_to_left1);
                            RequestFragment.backgroundLayout.startAnimation(animation);

                            RequestFragment.priceTitle.setText(owner.navigation.getResources().getString(R.string.str_agreement_price_title));

                            RequestFragment.plusImage.setVisibility(View.GONE);
                            RequestFragment.minusImage.setVisibility(View.GONE);

                        }

                        RequestFragment.requestTypeText.setText("درخواست توافقی");

                        // Any currentPosition other than the string "0" is shown as the schedule
                        // text, while "0" falls back to the normal loading-time string.
                        if(!RequestFragment.currentPosition.equals("0"))
                            RequestFragment.scheduleText.setText(RequestFragment.currentPosition);
                        else
                            RequestFragment.scheduleText.setText(owner.navigation.getResources().getString(R.string.loading_time_normal));

                        RequestFragment.requestTypeDesc.setText(response.getString("description"));
                        RequestFragment.requestTypeDesc.setTextColor(owner.navigation.getResources().getColor(R.color.v2_dark_color));

                        RequestFragment.agreementDescription = response.getString("description");

                        RequestFragment.finalPriceLayout.setVisibility(View.GONE);

                        break;
                }

            }

            }catch(JSONException e) {
            // A missing key or a non-JSON payload stops the remaining updates here and only prints
            // the trace.
            e.printStackTrace();
        }

    }
}
