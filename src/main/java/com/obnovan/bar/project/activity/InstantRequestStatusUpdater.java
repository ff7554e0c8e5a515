/*
 * Runs on the UI thread with an instant-request status payload. It hands args[0] to
 * ServerResponseParser.updateLoadStatus, then shows the vehicle mismatch button only while
 * WaitingFragment holds more than one load and currentIndex is still inside the list.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class InstantRequestStatusUpdater implements Runnable{

	final InstantRequestCallback callback;
	final Object[] args;

	InstantRequestStatusUpdater(InstantRequestCallback instantRequestCallback, Object[] args) {
		this.callback = instantRequestCallback;
		this.args = args;
	}

	public void run(){
		Log.i("_instant_request_status", args[0].toString());
		ServerResponseParser.updateLoadStatus( args[0].toString(), callback.navigation.getApplicationContext() );
		try{
			// With 3 loads, currentIndex 2 shows the button, while currentIndex 3 or a single load
			// hides it. Any exception is ignored here.
			if( WaitingFragment.loadList.length() > 1 && WaitingFragment.currentIndex < WaitingFragment.loadList.length() )
				WaitingFragment.vehicleMismatchButton.setVisibility(View.VISIBLE);
			else
				WaitingFragment.vehicleMismatchButton.setVisibility(View.INVISIBLE);
		}catch(Exception e){}
	}
}
