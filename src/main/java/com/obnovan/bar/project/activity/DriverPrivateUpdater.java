/*
 * On the UI thread, parses the driver payload in args[0] through ServerResponseParser and redraws
 * LoadDetailFragment's driver info for its current state. It then dismisses that fragment's
 * loading dialog.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.LoadDetailFragment;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class DriverPrivateUpdater implements Runnable{

    final DriverPrivateListener owner;
    final Object[] args;

    DriverPrivateUpdater(DriverPrivateListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_driver_private", args[0].toString());

        ServerResponseParser.parseDriverInfo(args[0].toString(), 0);
        LoadDetailFragment.showDriverInfo(LoadDetailFragment.currentState);

        LoadDetailFragment.loadingDialog.dismiss();

    }
}
