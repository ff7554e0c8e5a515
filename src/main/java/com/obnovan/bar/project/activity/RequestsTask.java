/*
 * Rebuilds LoadsFragment's list on the UI thread from a socket event payload. The payload is
 * always parsed in "initial" mode into ServerResponseParser.pendingLoads, which
 * MasterNavigation.allLoads then shares, and each run attaches a new adapter and layout manager.
 * With a filter on, the adapter shows FilterFragment.loadList sorted by the chosen date order;
 * otherwise it shows the parsed list sorted with byDateDesc. The empty text, the loading indicator
 * and any pending pull-to-refresh are then settled.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

import app.ui.listeners.FilterFragment;
import app.ui.listeners.LoadsFragment;
import app.model.DismissCallback;

class RequestsTask implements Runnable {
    final RequestsCallback callback;
    final Object[] args;

    RequestsTask(RequestsCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

        @Override
        public void run() {

            Log.i("_my_requests", args[0].toString());
            ServerResponseParser.parseLoads(args[0].toString(), "initial");
            // This assigns the reference, so allLoads is the same list object as pendingLoads and
            // the unfiltered sort below also reorders allLoads.
            MasterNavigation.allLoads = ServerResponseParser.pendingLoads;

            //setup adapter
            if (FilterFragment.filterActive) {
                if (FilterFragment.sortOrder.equals("date_desc")) {
                    // The filtered branch builds its adapter over FilterFragment.loadList, not
                    // over the list just parsed, and sorts that list in place.
                    LoadsFragment.adapter = new app.ui.list.LoadsAdapter(callback.navigation, FilterFragment.loadList);
                    LoadsFragment.recyclerView.setLayoutManager(new LinearLayoutManager(callback.navigation));
                    Collections.sort(FilterFragment.loadList, DismissCallback.byDateDesc);
                    LoadsFragment.recyclerView.setAdapter(LoadsFragment.adapter);

                } else if (FilterFragment.sortOrder.equals("date_asc")) {
                    LoadsFragment.adapter = new app.ui.list.LoadsAdapter(callback.navigation, FilterFragment.loadList);
                    LoadsFragment.recyclerView.setLayoutManager(new LinearLayoutManager(callback.navigation));
                    Collections.sort(FilterFragment.loadList, DismissCallback.byDateAsc);
                    LoadsFragment.recyclerView.setAdapter(LoadsFragment.adapter);
                }
            } else {
                LoadsFragment.adapter = new app.ui.list.LoadsAdapter(callback.navigation, ServerResponseParser.pendingLoads);
                LoadsFragment.recyclerView.setLayoutManager(new LinearLayoutManager(callback.navigation));

                //default sort by date desc
                Collections.sort(ServerResponseParser.pendingLoads, DismissCallback.byDateDesc);
                LoadsFragment.recyclerView.setAdapter(LoadsFragment.adapter);
                // Unlike LoadResponseTask there is no paging here: every event replaces the
                // adapter instead of extending the existing one.
                LoadsFragment.adapter.notifyDataSetChanged();
            }

            //recycler view empty texts conditions
            if (ServerResponseParser.pendingLoads.size() != 0) {
                // Visibility follows the size of pendingLoads, and the indicator is hidden whether
                // or not the list is empty.
                LoadsFragment.loadingIndicator.hide();
                LoadsFragment.emptyText.setVisibility(View.INVISIBLE);

            } else {
                LoadsFragment.loadingIndicator.hide();
                LoadsFragment.emptyText.setVisibility(View.VISIBLE);
            }


            if (LoadsFragment.pendingRefresh) {
                // Ends a pull-to-refresh with a colored snackbar and clears the flag, so the next
                // event does not show the snackbar again.
                LoadsFragment.refreshLayout.setRefreshing(false);
                LoadsFragment.snackbar = Snackbar.make(LoadsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
                SnackbarColors.applyColors(LoadsFragment.snackbar);
                LoadsFragment.snackbar.show();
                LoadsFragment.pendingRefresh = false;
            }
        }
}
