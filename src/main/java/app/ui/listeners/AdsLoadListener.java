/*
 * Handles a successful ad response. The JSON body's "data" array is passed to
 * ServerResponseParser.parseAds, which fills the shared adsList. The URL of each ad is then
 * collected and shown in the static ads pager through a NavigationHelper adapter.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.obnovan.bar.project.javaClass.NavigationHelper;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AdsLoadListener implements Response.Listener<String> {
    final GuestHomeFragment parent;

    AdsLoadListener(GuestHomeFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        Log.i("ads", response);
        try {
            JSONObject mainObject = new JSONObject(response);
            ServerResponseParser.parseAds(mainObject.getJSONArray("data").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built even when parsing failed, so the pager gets an adapter from whatever adsList holds
        // at this point.
        List<String> urlList = new ArrayList<>();
        try {
            for (int i = 0; i < ServerResponseParser.adsList.size(); i++) {
                urlList.add(ServerResponseParser.adsList.get(i).getUrl());
            }
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }

        // The fragment may already be detached when the reply arrives, and without an activity no
        // adapter can be made.
        if (parent.getActivity() != null) {
            NavigationHelper adsAdapter = new NavigationHelper(parent.getActivity(), urlList);
            GuestHomeFragment.adsPager.setAdapter(adsAdapter);
            // Auto scroll, every 4000 ms, is skipped only for exactly one ad.
            if (urlList.size() != 1) {
                GuestHomeFragment.adsPager.setAutoScroll(4000);
            }
        }
    }
}
