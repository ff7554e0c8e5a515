/*
 * On the UI thread, parses the full bid list from the event in mode "initial" and shows it in the
 * list of LoadDetailFragment2.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.DriverAdapter;
import app.ui.listeners.LoadDetailFragment2;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class BitsRunnable implements Runnable {
    final BitsListener listener;
    final Object[] args;

    BitsRunnable(BitsListener lis, Object[] objects) {
        listener = lis;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_bits", args[0].toString());

        // Parse bits sent by server
        ServerResponseParser.parseBids(args[0].toString(), new String[]{"initial"});

        // Create a new adapter
        LoadDetailFragment2.auctionsAdapter = new DriverAdapter(ServerResponseParser.bids);
        // Every event builds a new adapter and layout manager over the static
        // ServerResponseParser.bids. Nothing here catches exceptions, so auctionsList must already
        // be set.
        LoadDetailFragment2.auctionsList.setLayoutManager(new LinearLayoutManager(listener.activity));

        // Load bids into view
        LoadDetailFragment2.auctionsList.setAdapter(LoadDetailFragment2.auctionsAdapter);
        LoadDetailFragment2.auctionsAdapter.notifyDataSetChanged();
    }
}
