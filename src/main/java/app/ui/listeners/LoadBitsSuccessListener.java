/*
 * Volley success listener that parses a bids response into ServerResponseParser.bids. It then
 * shows them in LoadDetailFragment2's static auctions list through a new DriverAdapter and a
 * vertical LinearLayoutManager.
 */
package app.ui.listeners;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.DriverAdapter;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class LoadBitsSuccessListener implements com.android.volley.Response.Listener<String> {
    final LoadDetailFragment2 owner;

    LoadBitsSuccessListener(LoadDetailFragment2 fragment) { this.owner = fragment; }

    @Override
    public void onResponse(String response) {
        Log.i("get_load_bits_nologin", response);
        // bids is read right after this call, so the parse has to finish before it returns.
        ServerResponseParser.parseBids(response, new String[]{"initial"});
        Log.i("get_load_bits_nologin", "JsonParser: " + ServerResponseParser.bids.toString());
        LoadDetailFragment2.auctionsAdapter = new DriverAdapter(ServerResponseParser.bids);
        // The layout manager and adapter are replaced on every response, using the fragment's
        // static context.
        LoadDetailFragment2.auctionsList.setLayoutManager(new LinearLayoutManager(LoadDetailFragment2.context));
        LoadDetailFragment2.auctionsList.setAdapter(LoadDetailFragment2.auctionsAdapter);
    }
}
