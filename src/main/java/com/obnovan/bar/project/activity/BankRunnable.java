/*
 * Logs the first argument's text and hands that same text, with the application context reached
 * through the owner's navigation, to ServerResponseParser.parseBankSettings.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class BankRunnable implements Runnable
{
    final ReceiveCallback owner;
    final Object[] arguments;

    BankRunnable(ReceiveCallback owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_bank", arguments[0].toString());
        ServerResponseParser.parseBankSettings(arguments[0].toString(), owner.navigation.getApplicationContext());
    }
}
