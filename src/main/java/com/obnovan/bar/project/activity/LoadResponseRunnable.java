/*
 * Applies a page of load results from the socket to the loads list screen on the UI thread. The
 * text is parsed into ServerResponseParser.pendingLoads, and MasterNavigation.availableLoads is
 * pointed at that list. Page 1 rebuilds the adapter; later pages refresh the existing one, with
 * date sorting when a filter is active. The empty-state texts, pull-to-refresh state and progress
 * bar are then set from the list size. All state touched is static fields of LoadsFragment3,
 * FilterFragment and MasterNavigation.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.LoadsAdapter;
import app.ui.listeners.FilterFragment;
import app.ui.listeners.LoadsFragment3;
import app.model.DismissCallback;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

class LoadResponseRunnable implements Runnable
{
    final LoadResponseListener owner;
    final Object[] arguments;

    LoadResponseRunnable(LoadResponseListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_load_response", arguments[0].toString());

        // Page 1 uses mode "initial" and every other page uses "page_insert". The same pageNumber
        // test decides below whether the adapter is rebuilt or only refreshed.
        if (LoadsFragment3.pageNumber == 1)
            ServerResponseParser.parseLoads(arguments[0].toString(), "initial");
        else
            ServerResponseParser.parseLoads(arguments[0].toString(), "page_insert");

        // Plain reference assignment: both fields name the same list object until either one is
        // reassigned.
        MasterNavigation.availableLoads = ServerResponseParser.pendingLoads;

        Log.i("_size", "" + MasterNavigation.availableLoads.size());

        // With a filter active, only the sort orders date_desc and date_asc update the adapter.
        // Any other sortOrder value leaves the list view unchanged here.
        if (FilterFragment.filterActive)
        {
            if (FilterFragment.sortOrder.equals("date_desc"))
            {
                // Later pages only refresh the existing adapter and are not re-sorted.
                if (LoadsFragment3.pageNumber != 1)
                {
                    LoadsFragment3.loadsAdapter.refresh();
                }
                else
                {
                    LoadsFragment3.loadsAdapter = new LoadsAdapter(owner.navigation, ServerResponseParser.pendingLoads);
                    LoadsFragment3.loadsRecycler.setLayoutManager(new LinearLayoutManager(owner.navigation));

                    // The list is sorted in place after the adapter is created and before it is
                    // attached to the recycler.
                    Collections.sort(ServerResponseParser.pendingLoads, DismissCallback.byDateDesc);
                    LoadsFragment3.loadsRecycler.setAdapter(LoadsFragment3.loadsAdapter);
                }
            }
            else if (FilterFragment.sortOrder.equals("date_asc"))
            {
                if (LoadsFragment3.pageNumber != 1)
                {
                    LoadsFragment3.loadsAdapter.refresh();
                }
                else
                {
                    LoadsFragment3.loadsAdapter = new LoadsAdapter(owner.navigation, ServerResponseParser.pendingLoads);

                    LoadsFragment3.loadsRecycler.setLayoutManager(new LinearLayoutManager (owner.navigation));

                    Collections.sort(ServerResponseParser.pendingLoads, DismissCallback.byDateAsc);

                    LoadsFragment3.loadsRecycler.setAdapter(LoadsFragment3.loadsAdapter);
                }
            }
        }
        else
        {
            // Without a filter the list keeps the parser's order. Page 1 gets a new adapter and
            // layout manager, and every page then gets a refresh.
            if (LoadsFragment3.pageNumber == 1)
            {
                LoadsFragment3.loadsAdapter = new LoadsAdapter(owner.navigation, ServerResponseParser.pendingLoads);
                LoadsFragment3.loadsRecycler.setLayoutManager(new LinearLayoutManager(owner.navigation));

                LoadsFragment3.loadsRecycler.setAdapter(LoadsFragment3.loadsAdapter);
            }

            LoadsFragment3.loadsAdapter.refresh();
        }

        // The loading indicator is hidden in both branches. For an empty list, the filter message
        // shows when a filter is active, and the general empty-list text shows otherwise.
        if (ServerResponseParser.pendingLoads.size() != 0)
        {
            LoadsFragment3.loadingIndicator.hide();
            LoadsFragment3.emptyListText.setVisibility(View.INVISIBLE);
            LoadsFragment3.emptyFilterText.setVisibility(View.INVISIBLE);
        }
        else
        {
            LoadsFragment3.loadingIndicator.hide();

            if (FilterFragment.filterActive)
                LoadsFragment3.emptyFilterText.setVisibility(View.VISIBLE);
            else
            {
                LoadsFragment3.emptyListText.setVisibility(View.VISIBLE);
                LoadsFragment3.emptyListText.setText("در حال حاضر درخواستی ثبت نشده است .");
            }
        }

        // When the flag is set, the swipe spinner is stopped and a short accent-tinted snackbar is
        // shown. Clearing the flag afterwards keeps the next response from showing it again.
        if (LoadsFragment3.isRefreshing)
        {
            LoadsFragment3.refreshLayout.setRefreshing(false);
            LoadsFragment3.snackbar = Snackbar.make(LoadsFragment3.coordinatorLayout,"به روز رسانی انجام شد." , Snackbar.LENGTH_SHORT);
            SnackbarColors.applyAccentTint(LoadsFragment3.snackbar);
            LoadsFragment3.snackbar.show();

            LoadsFragment3.isRefreshing = false;
        }

        // an empty response for a page after the first
        if (arguments[0].toString().equals("[]") && LoadsFragment3.pageNumber > 1)
        {
            // Only the exact text "[]" matches, so an empty page 1 or a differently spaced empty
            // array leaves connected unchanged.
            MasterNavigation.connected = true;
        }

        // Reached on every run, whichever branches ran above.
        LoadsFragment3.progressBar.setVisibility(View.INVISIBLE);
    }
}
