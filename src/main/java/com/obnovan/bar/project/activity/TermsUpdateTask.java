/*
 * Runnable that handles one terms response. It logs the payload and hands it to
 * ServerResponseParser with the activity as context, then shows the forced-update dialog when the
 * parsed configuration asks for it.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class TermsUpdateTask implements Runnable {
    
    final TermsListener owner;
    final Object[] args;
    
    TermsUpdateTask(final TermsListener owner, final Object[] args){
        
        this.owner = owner;
        this.args = args;
        
    }
    
    @Override
    public void run(){

        Log.i("_terms", args[0].toString());

        // ServerResponseParser keeps static state: appContext is set before parseAppConfig runs,
        // and appVersion and appNotifyUpdate are read after it.
        ServerResponseParser.appContext = owner.navigation;

        ServerResponseParser.parseAppConfig(args[0].toString());

        Log.i("update",""+ServerResponseParser.appVersion);

        Log.i("update",""+Double.valueOf("1.51"));

        // The dialog needs both conditions: appVersion above 1.51 and appNotifyUpdate equal to 1.
        // E.g. 1.52 with 1 shows it, but 1.51, or a notify value of 0, does not.
        if(ServerResponseParser.appVersion > Double.valueOf("1.51")){
            Log.i("update","update");

            if(ServerResponseParser.appNotifyUpdate == 1){

                owner.navigation.customDialogs.showForceUpdateDialog();
            }

        }
    }
}
