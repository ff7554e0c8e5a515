/*
 * A Socket.IO listener that sends a profile event to UserInfoUpdater on the navigation activity's
 * UI thread.
 */
package com.obnovan.bar.project.activity;

import io.socket.emitter.Emitter;

class MasterNavigationCallback implements Emitter.Listener {

	final MasterNavigation navigation;

	MasterNavigationCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void call(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread( new UserInfoUpdater(this, args) );
	}
}
