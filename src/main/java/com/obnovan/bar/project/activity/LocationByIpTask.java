/*
 * Logs the first event argument and hands its string form to the parser's location parsing; it
 * changes no views itself and expects at least one argument.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class LocationByIpTask implements Runnable {

    final LocationByIpCallback owner;
    final Object[] args;

    LocationByIpTask(LocationByIpCallback instance ,Object[] objects){
        this.owner = instance;
        this.args = objects;
    }

    @Override
    public void run() {
        Log.i("_location_by_ip", args[0].toString());
        ServerResponseParser.parseLocation(args[0].toString());
    }
}
