/*
 * UI-thread step for the points event. It parses args[0] into ServerResponseParser.walletItems and
 * binds a new PointAdapter on PointFragment's static recycler. It then settles the loading, empty
 * and refresh views. PointFragment's static views must be set before the event arrives.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.PointAdapter;
import app.ui.listeners.PointFragment;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

/**
 * Rebuilds PointFragment's list from a socket reply and settles its loading, empty and refresh
 * state.
 */
class MyPointsTask implements Runnable {
    final MyPointsListener owner;
    final Object[] args;

    MyPointsTask(MyPointsListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_my_points", args[0].toString());
        // This must run first, because the adapter below wraps walletItems as the parser leaves
        // it.
        ServerResponseParser.parseWalletItems(args[0].toString());
        PointFragment.pointAdapter = new PointAdapter(ServerResponseParser.walletItems);
        PointFragment.pointRecycler.setLayoutManager(new LinearLayoutManager(owner.navigation));
        PointFragment.pointRecycler.setAdapter(PointFragment.pointAdapter);
        // Hidden before the empty check, so it goes in both cases. Unlike the messages step, no
        // seen event is sent.
        PointFragment.loadingIndicator.hide();
        // An empty list shows the empty text. Any item hides it, keeping its space in the layout
        // because INVISIBLE is used.
        if (ServerResponseParser.walletItems.size() != 0) {
            PointFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {
            PointFragment.emptyText.setVisibility(View.VISIBLE);
        }
        // Only a pull-to-refresh shows the snackbar; the flag is then cleared.
        if (PointFragment.refreshing) {
            PointFragment.refreshLayout.setRefreshing(false);
            PointFragment.snackbar = Snackbar.make(PointFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarColors.applyAccentTint(PointFragment.snackbar);
            PointFragment.snackbar.show();
            PointFragment.refreshing = false;
        }
    }
}
