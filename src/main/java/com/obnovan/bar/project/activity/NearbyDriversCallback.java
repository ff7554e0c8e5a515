package com.obnovan.bar.project.activity;

import net.event.emitter.EventEmitter;

/**
 * Event listener that hands nearby-driver data to NearbyDriversUpdater on the UI thread.
 */
class NearbyDriversCallback implements EventEmitter.EventListener {

	final MasterNavigation navigation;

	NearbyDriversCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void onEvent(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread(new NearbyDriversUpdater(this, args));
	}
}
