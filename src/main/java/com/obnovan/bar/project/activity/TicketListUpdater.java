/*
 * Runs on the main thread after a ticket event. It parses the payload into
 * ServerResponseParser.tickets and binds a new TicketAdapter over it, with a linear layout, to
 * ContactUsFragment's static ticket list.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.TicketAdapter;
import app.ui.listeners.ContactUsFragment;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class TicketListUpdater implements Runnable {

    private final TicketListener owner;
    private final Object[] args;

    TicketListUpdater(TicketListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {
        Log.i("_ticket", args[0].toString());
        ServerResponseParser.parseTickets(args[0].toString());

        // No loader or empty-state view is touched here, so an empty ticket list simply shows no
        // rows.
        ContactUsFragment.ticketAdapter = new TicketAdapter(ServerResponseParser.tickets);
        ContactUsFragment.ticketList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        ContactUsFragment.ticketList.setAdapter(ContactUsFragment.ticketAdapter);
        ContactUsFragment.ticketAdapter.notifyDataSetChanged();
    }
}
