/*
 * UI-thread step for the message-list event. It parses args[0] into ServerResponseParser's shared
 * notifications list. It then writes into MessageFragment's static views: a fresh adapter, the
 * loading and empty states, and the refresh snackbar. MessageFragment's static views must be set
 * before an event arrives, and parsing comes first because the adapter wraps the list the parser
 * fills.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.MessageAdapter;
import app.ui.listeners.MessageFragment;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.material.snackbar.Snackbar;

/**
 * Rebuilds the message list from a socket reply and settles the loading, empty and refresh state.
 */
class MyMessagesTask implements Runnable {

    final MyMessagesListener owner;
    final Object[] args;

    MyMessagesTask(MyMessagesListener owner , Object[] objects){
        this.owner = owner;
        this.args = objects;
    }

    @Override
    public void run() {
        Log.i("_msg", args[0].toString());
        ServerResponseParser.parseNotifications(args[0].toString());
        // A new adapter is built on each reply, so the list shows only the latest parse.
        MessageFragment.messageAdapter = new MessageAdapter(ServerResponseParser.notifications);
        // A new LinearLayoutManager is set on every reply, with the navigation activity as its
        // context.
        MessageFragment.messageRecycler.setLayoutManager(new LinearLayoutManager(owner.navigation));
        MessageFragment.messageRecycler.setAdapter(MessageFragment.messageAdapter);
        // Messages are marked seen on the server only when at least one arrived; an empty list
        // sends nothing.
        if (ServerResponseParser.notifications.size() != 0) {
            // The loading indicator is cleared on both branches.
            MessageFragment.loadingIndicator.hide();
            MessageFragment.emptyText.setVisibility(View.INVISIBLE);
            // The seen event carries the string "{}", an empty JSON object, as its only payload.
            MasterNavigation.socket.emit("seen_all_messages", "{}");
        } else {
            MessageFragment.loadingIndicator.hide();
            MessageFragment.emptyText.setVisibility(View.VISIBLE);
        }
        // The snackbar appears only for pull-to-refresh; the flag is cleared so a later push stays
        // silent.
        if (MessageFragment.refreshing) {
            // The swipe spinner is stopped before the snackbar shows, so the pull gesture ends
            // when the list is in place.
            MessageFragment.refreshLayout.setRefreshing(false);
            MessageFragment.snackbar = Snackbar.make(MessageFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarColors.applyAccentTint(MessageFragment.snackbar);
            MessageFragment.snackbar.show();
            MessageFragment.refreshing = false;
        }
    }
}
