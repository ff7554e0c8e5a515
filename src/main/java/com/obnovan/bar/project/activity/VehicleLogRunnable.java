/*
 * Logs the first event argument as text and passes that same text to
 * ServerResponseParser.parseVehicleTypes.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class VehicleLogRunnable implements Runnable {
    final NavigationEventDispatcher dispatcher;
    final Object[] args;

    VehicleLogRunnable(NavigationEventDispatcher dispatcher, Object[] args) {
        this.dispatcher = dispatcher;
        this.args = args;
    }

    public void run() {
        Log.i("_vehicle", args[0].toString());
        // Uses args[0] only; any further arguments are ignored.
        ServerResponseParser.parseVehicleTypes(args[0].toString());
    }
}
