/*
 * UI-thread step for the load-types event. It expects at least one argument and uses only args[0],
 * logging it and then parsing it.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Posted by LoadTypesListener; fills ServerResponseParser.officialDocs, which the request forms
 * list in their load type dialog.
 */
class LoadTypesRunnable implements Runnable {
    final LoadTypesListener owner;
    final Object[] args;

    LoadTypesRunnable(LoadTypesListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        // The parser receives the argument's string form, whatever object type the socket
        // delivered.
        Log.i("_load_types", args[0].toString());
        ServerResponseParser.parsePackagings(args[0].toString());
    }
}
