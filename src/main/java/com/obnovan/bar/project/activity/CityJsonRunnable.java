/*
 * Runs on the UI thread: logs the first argument's text and passes that same text to
 * ServerResponseParser.parseProvinces. It needs at least one non-null argument.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CityJsonRunnable implements Runnable
{
    final CityJsonListener owner;
    final Object[] arguments;

    CityJsonRunnable(CityJsonListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_city_json", arguments[0].toString());

        ServerResponseParser.parseProvinces(arguments[0].toString());
    }
}
