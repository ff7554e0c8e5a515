package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.ui.list.WaitingAdapter;
import com.obnovan.bar.project.activity.MasterNavigation;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Repeats the instant request for the current load, sending a changed price only when the user
 * edited it.
 */
class RequestAgainClickListener implements View.OnClickListener {
    final WaitingFragment fragment;

    RequestAgainClickListener(WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startCountDown();
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("load_id", WaitingFragment.loadId);
            // Strips thousands commas and the currency suffix before comparing the shown price
            // with lastUpdateTime.
            if (!WaitingFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "").equals(String.valueOf(WaitingFragment.lastUpdateTime))) {
                // Example: shown "120,000 تومان" with lastUpdateTime 100000 sends amount 20000.0.
                double updatedPrice = Double.parseDouble(WaitingFragment.priceText.getText().toString().replace(",", "").replace(" تومان", "")) - WaitingFragment.lastUpdateTime;
                requestData.put("suggested_price", WaitingFragment.priceText.getText().toString().replace(",", "").replace(" تومان", ""));
                JSONObject userUpdatePriceObject = new JSONObject();
                userUpdatePriceObject.put("status", true);
                userUpdatePriceObject.put("amount", updatedPrice);
                requestData.put("user_changed_suggested_price", userUpdatePriceObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("member_repeats_instant_request", requestData);
        Log.i("_request_again", requestData.toString());
        WaitingFragment.waitingLayout.setVisibility(View.VISIBLE);
        WaitingFragment.searchingIcon.setVisibility(View.VISIBLE);
        WaitingFragment.failLayout.setVisibility(View.GONE);
        MasterNavigation.socket.emit("instant_request_status", fragment.loadStatus);
        // A fresh empty list and adapter drop any previous responses before new ones arrive.
        WaitingFragment.listItems = new ArrayList<>();
        WaitingFragment.listAdapter = new WaitingAdapter(fragment.getContext(), WaitingFragment.listItems);
        WaitingFragment.waitingListView.setAdapter(WaitingFragment.listAdapter);
    }
}
