/*
 * Runs on the main thread after a withdraw event. It parses the payload into
 * ServerResponseParser.payments and binds a new WithdrawAdapter to TransactionFragment's static
 * list. It then toggles the loader and empty-state text, and finishes a pull-to-refresh if one is
 * pending. The static TransactionFragment.refreshing flag ties the refresh gesture to this reply.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.WithdrawAdapter;
import app.ui.listeners.TransactionFragment;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

class WithdrawListUpdater implements Runnable {

    private final WithdrawListener owner;
    private final Object[] args;

    WithdrawListUpdater(WithdrawListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {
        Log.i("_withdraw", args[0].toString());
        ServerResponseParser.parsePayments(args[0].toString());

        TransactionFragment.transactionsAdapter = new WithdrawAdapter(ServerResponseParser.payments);
        TransactionFragment.transactionsList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        TransactionFragment.transactionsList.setAdapter(TransactionFragment.transactionsAdapter);
        TransactionFragment.transactionsAdapter.notifyDataSetChanged();

        // With zero payments, the empty text is made visible and its message is set here. With any
        // payments, it is hidden but keeps its space.
        if (ServerResponseParser.payments.size() != 0) {
            TransactionFragment.loadingIndicator.hide();
            TransactionFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {
            TransactionFragment.loadingIndicator.hide();
            TransactionFragment.emptyText.setVisibility(View.VISIBLE);
            TransactionFragment.emptyText.setText("لیست تسویه حساب های شما خالی است .");
        }

        // Only a reply that arrives while refreshing is true stops the spinner and shows the
        // colored "updated" snackbar. Clearing the flag last means later pushes update the list
        // silently.
        if (TransactionFragment.refreshing) {
            TransactionFragment.refreshLayout.setRefreshing(false);
            TransactionFragment.snackbar = Snackbar.make(TransactionFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarColors.applyColors(TransactionFragment.snackbar);
            TransactionFragment.snackbar.show();
            TransactionFragment.refreshing = false;
        }
    }
}
