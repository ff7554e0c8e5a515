/*
 * Updates the home screen's latest-request card from a socket payload, on the UI thread. The
 * payload's integer status picks the branch: 0 hides HomeFragment.lastRequestLayout, and 1 parses
 * the data array into ServerResponseParser.pendingLoads and fills the card from the first load.
 * Any other status leaves the card untouched. It relies on HomeFragment's static views already
 * existing.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import app.ui.listeners.HomeFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class LastLoadRunnable implements Runnable
{
    final LastLoadListener owner;
    final Object[] arguments;

    LastLoadRunnable(LastLoadListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_my_last_load_request", arguments[0].toString());
        org.json.JSONObject responseObject;

        try
        {
            responseObject = new org.json.JSONObject(arguments[0].toString());
            switch (responseObject.getInt("status"))
            {
                case 0 : // no loads available
                    // A missing detail key throws JSONException here, before the layout is hidden.
                    responseObject.getString("detail");
                    HomeFragment.lastRequestLayout.setVisibility(View.GONE);
                    break;
                case 1 : // there are loads available
                    // Everything below reads element 0 of pendingLoads. If the parse leaves that
                    // list empty, get(0) throws IndexOutOfBoundsException, which the JSONException
                    // handler does not catch.
                    ServerResponseParser.parseLoads(responseObject.getJSONArray("data").toString(), "initial");
                    // The first load's status string picks the background: 2, 3, 4 and 10 get
                    // their own state drawables, 0, 1 and 5 keep the current background, and any
                    // other value gets the yellow drawable.
                    switch (ServerResponseParser.pendingLoads.get(0).getStatus())
                    {
                        case "0" :
                            break;
                        case "1" :
                            break;
                        case "2" :
                            HomeFragment.lastRequestLayout.setBackground(owner.navigation.getResources().getDrawable(R.drawable.v2_state2_bg_12dp));
                            break;
                        case "3" :
                            HomeFragment.lastRequestLayout.setBackground(owner.navigation.getResources().getDrawable(R.drawable.v2_state3_bg_12dp));
                            break;
                        case "4" :
                            HomeFragment.lastRequestLayout.setBackground(owner.navigation.getResources().getDrawable(R.drawable.v2_state4_bg_12dp));
                            break;
                        case "5" :
                            break;
                        case "10" :
                            HomeFragment.lastRequestLayout.setBackground(owner.navigation.getResources().getDrawable(R.drawable.v2_state10_bg_12dp));
                            break;
                        default :
                            HomeFragment.lastRequestLayout.setBackground(owner.navigation.getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
                            break;
                    }

                    HomeFragment.sourceProvinceView.setText(ServerResponseParser.pendingLoads.get(0).getSourceProvinceName());
                    HomeFragment.sourceCityView.setText(ServerResponseParser.pendingLoads.get(0).getSourceCityName());
                    HomeFragment.destinationProvinceView.setText(ServerResponseParser.pendingLoads.get(0).getDestinationProvinceName());
                    HomeFragment.destinationCityView.setText(ServerResponseParser.pendingLoads.get(0).getDestinationCityName());

                    // Keeps a reference to that same first load in the static
                    // HomeFragment.loadingDialog field.
                    HomeFragment.loadingDialog = ServerResponseParser.pendingLoads.get(0);
                    break;
            }
        } catch (org.json.JSONException e) {
            // Malformed JSON or a missing status or data key ends here with only a stack trace.
            // Views already changed keep their new state.
            e.printStackTrace();
        }
    }
}
