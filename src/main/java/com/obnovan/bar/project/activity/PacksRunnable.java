/*
 * UI-thread step for the packaging event. It logs args[0] and passes its string form to
 * ServerResponseParser.parsePackagingNames. Nothing is drawn on screen here, so this step only
 * updates the parser's data.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Posted by PacksListener; keeps the packaging JSON, names and ids that the packaging dialog
 * reads.
 */
class PacksRunnable implements Runnable {
    final PacksListener owner;
    final Object[] args;

    PacksRunnable(PacksListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_packs", args[0].toString());
        ServerResponseParser.parsePackagingNames(args[0].toString());
    }
}
