/*
 * Applies an auction-limits event to whichever screen is showing. run logs the first argument,
 * hands its text to ServerResponseParser.parseCaptions, then branches on
 * MasterNavigation.currentFragmentTag. "request" and "fast" both read
 * ServerResponseParser.captionsJson and copy the last entry's "_id" and "caption" into static
 * fields of RequestFragment2 or RequestFragment. "extension" opens the auction dialog of
 * LoadDetailFragment2.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.RequestFragment2;

class AuctionLimitsRunnable implements Runnable {
    /**
     * Used only to reach the MasterNavigation resources for the background drawable in the
     * "request" case.
     */
    final MasterNavigationEventListener dispatcher;
    final Object[] args;

    AuctionLimitsRunnable(MasterNavigationEventListener dispatcher, Object[] args) {
        this.dispatcher = dispatcher;
        this.args = args;
    }

    public void run() {
        Log.i("_auction_limits", args[0].toString());
        ServerResponseParser.parseCaptions(args[0].toString());
        // the last caption in the list is applied to the currently shown screen
        switch (MasterNavigation.currentFragmentTag){
            case "request":
                try {
                    // captionsJson is read only after parseCaptions has run on this event's text.
                    // If the array is empty, getJSONObject(-1) throws JSONException, which is
                    // caught and leaves the fragment fields unchanged.
                    org.json.JSONArray array = new org.json.JSONArray(ServerResponseParser.captionsJson);
                    org.json.JSONObject object = array.getJSONObject(array.length() - 1);
                    RequestFragment2.auctionId = object.getString("_id");
                    RequestFragment2.auctionTimeText.setText(object.getString("caption"));
                    RequestFragment2.auctionTimeText.setBackground(dispatcher.masterNavigation.getResources().getDrawable(R.drawable.et_tv_bg_white));
                    Log.i("_auction_id", RequestFragment2.auctionId);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "fast" :
                try {
                    org.json.JSONArray array = new org.json.JSONArray(com.obnovan.bar.project.javaClass.ServerResponseParser.captionsJson);
                    org.json.JSONObject object = array.getJSONObject(array.length()-1);
                    app.ui.listeners.RequestFragment.autionID = object.getString("_id");
                    app.ui.listeners.RequestFragment.autionName = object.getString("caption");
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "extension":
                LoadDetailFragment2.showAuctionDialog();
                break;
            // Any other tag does nothing beyond the parsing done above.
            default:
        }
    }
}
