/*
 * Applies one page of loads, received as a socket event payload, to the static views of
 * MyLoadsFragment on the UI thread. The payload is parsed into ServerResponseParser.pendingLoads,
 * which MasterNavigation.myLoads then shares, and is shown through MyLoadsFragment.loadsAdapter.
 * Page 1 rebuilds the adapter and later pages only notify it. Afterwards the empty-list texts are
 * settled, a pending pull-to-refresh is ended, paging is paused when a later page comes back
 * empty, and the progress bar is hidden.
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
import app.ui.listeners.MyLoadsFragment;
import app.model.DismissCallback;

/**
 * Every step reads args[0], so an event with no arguments throws at the first log call, before any
 * view changes.
 */
class LoadResponseTask implements Runnable {
    final LoadResponseCallback callback;
    final Object[] args;

    LoadResponseTask(LoadResponseCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

        @Override
        public void run() {

            Log.i("_my_load_response", args[0].toString());

            //initial parse
            if (MyLoadsFragment.pageNumber == 1) {
                // Both modes leave their result in ServerResponseParser.pendingLoads, which the
                // rest of run reads.
                ServerResponseParser.parseLoads(args[0].toString(), "initial");
            } else {
                ServerResponseParser.parseLoads(args[0].toString(), "page_insert");
            }

            // This assigns the list reference, so myLoads and pendingLoads name the same list and
            // the sorts below reorder both.
            MasterNavigation.myLoads = ServerResponseParser.pendingLoads;
            Log.i("_size", ServerResponseParser.pendingLoads.size() + "");

            //adapter instance
            if (FilterFragment.filterActive) {
                if (FilterFragment.sortOrder.equals("date_desc")) {
                    // Filtered later pages only notify the existing adapter. Page 1 builds a new
                    // adapter over pendingLoads, sorts the list with the chosen comparator, then
                    // attaches the adapter.
                    if (MyLoadsFragment.pageNumber != 1) {
                        MyLoadsFragment.loadsAdapter.notifyDataSetChanged();
                    } else {
                        MyLoadsFragment.loadsAdapter = new app.ui.list.LoadsAdapter(callback.navigation, ServerResponseParser.pendingLoads);
                        MyLoadsFragment.loadsList.setLayoutManager(new LinearLayoutManager(callback.navigation));
                        Collections.sort(ServerResponseParser.pendingLoads, DismissCallback.byDateDesc);
                        MyLoadsFragment.loadsList.setAdapter(MyLoadsFragment.loadsAdapter);
                    }
                } else if (FilterFragment.sortOrder.equals("date_asc")) {
                    if (MyLoadsFragment.pageNumber != 1) {
                        MyLoadsFragment.loadsAdapter.notifyDataSetChanged();
                    } else {
                        MyLoadsFragment.loadsAdapter = new app.ui.list.LoadsAdapter(callback.navigation, ServerResponseParser.pendingLoads);
                        MyLoadsFragment.loadsList.setLayoutManager(new LinearLayoutManager(callback.navigation));
                        Collections.sort(ServerResponseParser.pendingLoads, DismissCallback.byDateAsc);
                        MyLoadsFragment.loadsList.setAdapter(MyLoadsFragment.loadsAdapter);
                    }
                }
            } else {
                // Unfiltered results are not sorted here. The notify call below runs for every
                // page, including right after a fresh adapter is attached on page 1.
                if (MyLoadsFragment.pageNumber == 1) {
                    MyLoadsFragment.loadsAdapter = new app.ui.list.LoadsAdapter(callback.navigation, ServerResponseParser.pendingLoads);
                    MyLoadsFragment.loadsList.setLayoutManager(new LinearLayoutManager(callback.navigation));
                    MyLoadsFragment.loadsList.setAdapter(MyLoadsFragment.loadsAdapter);
                }

                MyLoadsFragment.loadsAdapter.notifyDataSetChanged();
            }


            //recycler view empty texts conditions
            if (ServerResponseParser.pendingLoads.size() != 0) {
                MyLoadsFragment.loadingIndicator.hide();
                MyLoadsFragment.emptyText.setVisibility(View.INVISIBLE);
                MyLoadsFragment.emptyFilterText.setVisibility(View.INVISIBLE);

            } else {
                // The loading indicator is hidden in both branches. An empty list shows the
                // filter-specific text when a filter is on; otherwise it shows the general empty
                // text with a fixed message.
                MyLoadsFragment.loadingIndicator.hide();
                if (FilterFragment.filterActive) {
                    MyLoadsFragment.emptyFilterText.setVisibility(View.VISIBLE);
                } else {
                    MyLoadsFragment.emptyText.setVisibility(View.VISIBLE);
                    MyLoadsFragment.emptyText.setText("لیست بارهای شما خالی است .");
                }
            }


            //Refresh snackbar
            if (MyLoadsFragment.refreshing) {
                // Clearing refreshing after the snackbar keeps later page loads from showing it
                // again.
                MyLoadsFragment.refreshLayout.setRefreshing(false);
                MyLoadsFragment.snackbar = Snackbar.make(MyLoadsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
                SnackbarColors.applyColors(MyLoadsFragment.snackbar);
                MyLoadsFragment.snackbar.show();
                MyLoadsFragment.refreshing = false;
            }

            // an empty page after the first one means there is nothing more to load
            if (args[0].toString().equals("[]") && MyLoadsFragment.pageNumber > 1) {
                // Only the exact text [] counts, and only past page 1, so an empty first page
                // shows the empty text without setting paused.
                MasterNavigation.paused = true;
            }

            // Hidden on every path, after all the other view updates.
            MyLoadsFragment.progressBar.setVisibility(View.INVISIBLE);
        }
}
