/*
 * Runs on the UI thread with a socket event's arguments. It parses the first argument as an
 * address search result and shows the results in the route map fragment's list, then hides the
 * fragment's loader.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.SearchAddressAdapter;
import app.ui.listeners.RouteMapFragment;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class LocationByAddressTask implements Runnable {

    final LocationByAddressCallback owner;
    final Object[] args;

    LocationByAddressTask(LocationByAddressCallback instance , Object[] objects){
        this.owner = instance;
        this.args = objects;
    }

    @Override
    public void run() {
        // args must hold at least one element; the string form of the first one is the whole
        // payload.
        Log.i("_location_by_address", args[0].toString());
        // Parsing must come first, because the new adapter is built from the parser's static
        // addressSearchResults as they stand after this call.
        ServerResponseParser.parseAddressSearch(args[0].toString());
        RouteMapFragment.addressAdapter = new SearchAddressAdapter(ServerResponseParser.addressSearchResults);
        RouteMapFragment.searchResults.setLayoutManager(new LinearLayoutManager(owner.navigation));
        RouteMapFragment.searchResults.setAdapter(RouteMapFragment.addressAdapter);
        RouteMapFragment.addressAdapter.notifyDataSetChanged();
        RouteMapFragment.searchResults.setVisibility(View.VISIBLE);
        RouteMapFragment.searchLoader.setVisibility(View.INVISIBLE);
    }
}
