/*
 * Fills the transaction list fragment from a socket payload. The first argument is parsed into the
 * parser's static transactions list, a new adapter is set on the list, and the loading view is
 * hidden either way. An empty result shows the empty message instead. If a pull-to-refresh was in
 * progress, the refresh spinner stops and an accented snackbar confirms the update.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.TransactionsAdapter;
import app.ui.listeners.TransactionListFragment;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

class TransactionsTask implements Runnable {

    final TransactionsCallback owner;
    final Object[] args;

    TransactionsTask(TransactionsCallback instance , Object[] objects){
        owner = instance;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_w_json", args[0].toString());
        // Must run before the adapter is created, since the adapter takes
        // ServerResponseParser.transactions as this parse leaves it.
        ServerResponseParser.parseTransactions(args[0].toString());
        TransactionListFragment.adapter = new TransactionsAdapter(ServerResponseParser.transactions);
        TransactionListFragment.transactions.setLayoutManager(new LinearLayoutManager(owner.navigation));
        TransactionListFragment.transactions.setAdapter(TransactionListFragment.adapter);
        TransactionListFragment.adapter.notifyDataSetChanged();
        if (ServerResponseParser.transactions.size() != 0) {
            TransactionListFragment.loadingView.hide();
            TransactionListFragment.emptyView.setVisibility(View.INVISIBLE);
        } else {
            TransactionListFragment.loadingView.hide();
            TransactionListFragment.emptyView.setVisibility(View.VISIBLE);
            TransactionListFragment.emptyView.setText("لیست تراکنش های شما خالی است .");
        }

        if (TransactionListFragment.refreshing) {
            TransactionListFragment.refreshLayout.setRefreshing(false);
            TransactionListFragment.snackbar = Snackbar.make(TransactionListFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarColors.applyAccentTint(TransactionListFragment.snackbar);
            TransactionListFragment.snackbar.show();
            // Clearing the flag means later pushes, not started by a refresh, update the list
            // without showing the snackbar again.
            TransactionListFragment.refreshing = false;
        }
    }
}
