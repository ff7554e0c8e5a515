/*
 * Runs on the main thread after an ads socket event. It parses the payload with
 * ServerResponseParser, rebuilds HomeFragment's static list of ad image paths from the parsed ads,
 * and gives HomeFragment's pager a new NavigationHelper adapter over that list.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.HomeFragment;

import com.obnovan.bar.project.javaClass.NavigationHelper;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

class AdsListUpdater implements Runnable {

    private final AdsListener owner;
    private final Object[] args;

    AdsListUpdater(AdsListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {
        Log.i("_app_ads", args[0].toString());
        ServerResponseParser.parseAds(args[0].toString());

        // A fresh list is assigned before the loop, so a failure inside the loop leaves a partial
        // or empty list, never the earlier paths.
        HomeFragment.homeAdsImagePathList = new ArrayList<>();

        try {

            for (int i = 0; i < ServerResponseParser.adsList.size(); i++) {
                HomeFragment.homeAdsImagePathList.add(ServerResponseParser.adsList.get(i).getImage());
            }

        } catch (Exception e) {

            Log.i("_catch", "عدم ارتباط با سرور");

        }

        owner.navigation.navigationHelper = new NavigationHelper(owner.navigation, HomeFragment.homeAdsImagePathList);
        HomeFragment.homeViewPager.setAdapter(owner.navigation.navigationHelper);

        // Auto-scroll every 4000 ms is skipped only for exactly one image; an empty list of size 0
        // still gets it.
        if (HomeFragment.homeAdsImagePathList.size() != 1)
            HomeFragment.homeViewPager.setAutoScroll(4000);

    }
}
