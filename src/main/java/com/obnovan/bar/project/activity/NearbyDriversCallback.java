/*
 * A Socket.IO listener that sends a nearby-drivers event to NearbyDriversUpdater on the navigation
 * activity's UI thread.
 */
package com.obnovan.bar.project.activity;

import io.socket.emitter.Emitter;

class NearbyDriversCallback implements Emitter.Listener {

	final MasterNavigation navigation;

	NearbyDriversCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void call(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread(new NearbyDriversUpdater(this, args));
	}
}
