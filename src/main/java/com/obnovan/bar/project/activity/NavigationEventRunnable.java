/*
 * UI-thread step for the saved-addresses event, posted by NavigationEventHandler. It parses
 * args[0] into ServerResponseParser.myAddresses and binds a new MyAddressAdapter on
 * MyAddressActivity's static list, using the static activeInstance as context. MyAddressActivity
 * must be open, with its static views and activeInstance set, when the event arrives. The handler
 * field is kept but not read here.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.MyAddressAdapter;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

/**
 * Posted by NavigationEventHandler with the saved addresses; rebuilds MyAddressActivity's list and
 * settles its loading, empty and refresh state.
 */
class NavigationEventRunnable implements Runnable {
    final NavigationEventHandler handler;
    final Object[] args;

    NavigationEventRunnable(NavigationEventHandler handler, Object[] args) {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_my_addresses", args[0].toString());
        ServerResponseParser.parseMyAddresses(args[0].toString());
        // The adapter gets the open activity and the list just parsed, so the parse above must
        // come first.
        MyAddressActivity.addressAdapter = new MyAddressAdapter(MyAddressActivity.activeInstance, ServerResponseParser.myAddresses);
        MyAddressActivity.addressList.setLayoutManager(new LinearLayoutManager(MyAddressActivity.activeInstance));
        MyAddressActivity.addressList.setAdapter(MyAddressActivity.addressAdapter);
        // The indicator is hidden whatever the result, before the empty view is chosen.
        MyAddressActivity.loadingIndicator.hide();
        // The empty view shows only for zero addresses. Otherwise it is made INVISIBLE, so its
        // layout space stays.
        if (ServerResponseParser.myAddresses.size() != 0) {
            MyAddressActivity.emptyView.setVisibility(View.INVISIBLE);
        } else {
            MyAddressActivity.emptyView.setVisibility(View.VISIBLE);
        }
        // Only a pull-to-refresh shows the snackbar; the flag is then cleared.
        if (MyAddressActivity.isLoading) {
            MyAddressActivity.swipeRefresh.setRefreshing(false);
            MyAddressActivity.snackbar = Snackbar.make(MyAddressActivity.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarColors.applyAccentTint(MyAddressActivity.snackbar);
            MyAddressActivity.snackbar.show();
            MyAddressActivity.isLoading = false;
        }
    }
}
