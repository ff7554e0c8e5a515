package com.obnovan.bar.project.activity;

import net.event.emitter.EventEmitter;

/**
 * Event listener that hands instant-request status data to InstantRequestStatusUpdater on the UI
 * thread.
 */
class InstantRequestCallback implements EventEmitter.EventListener {

	final MasterNavigation navigation;

	InstantRequestCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void onEvent(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread( new InstantRequestStatusUpdater(this, args) );
	}
}
