package com.obnovan.bar.project.activity;

import net.event.emitter.EventEmitter;

/**
 * Event listener that hands profile data to UserInfoUpdater on the UI thread, since it writes to
 * views.
 */
class MasterNavigationCallback implements EventEmitter.EventListener {

	final MasterNavigation navigation;

	MasterNavigationCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void onEvent(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread( new UserInfoUpdater(this, args) );
	}
}
