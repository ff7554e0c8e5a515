package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.LoadsAdapter;

import com.android.volley.Response;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Handles a page of guest load requests. It parses the page into ServerResponseParser.pendingLoads
 * and shows them.
 */
class LoadRequestsResponse implements Response.Listener<String> {
    private final LoadsFragment2 owner;
    LoadRequestsResponse(LoadsFragment2 oa) {
        this.owner = oa;
    }

    @Override
    public void onResponse(String response){
        owner.loadingIndicator.hide();

        owner.progressBar.setVisibility(View.GONE);

        Log.i("get_load_requests", response);

        ServerResponseParser.parseLoads(response, "no_login");

        Log.i("Page", String.valueOf(owner.pageNumber));
        // A new adapter is built on every response. On pages after 1 the new adapter is never
        // attached; the list's own adapter, which holds the same grown pendingLoads, is notified.
        owner.adapter = new LoadsAdapter(owner.getContext(), ServerResponseParser.pendingLoads);
        // Page 1 attaches the layout manager and the adapter.
        if (owner.pageNumber == 1){
            owner.recyclerView.setLayoutManager(new LinearLayoutManager(owner.getContext()));
            owner.recyclerView.setAdapter(owner.adapter);
        } else {
            owner.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }
}
