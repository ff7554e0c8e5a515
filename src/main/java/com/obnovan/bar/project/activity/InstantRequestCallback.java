/*
 * A Socket.IO listener that passes an instant-request status event to InstantRequestStatusUpdater
 * on the navigation activity's UI thread.
 */
package com.obnovan.bar.project.activity;

import io.socket.emitter.Emitter;

class InstantRequestCallback implements Emitter.Listener {

	final MasterNavigation navigation;

	InstantRequestCallback(MasterNavigation masterNavigation){this.navigation = masterNavigation;}

	@Override
	public void call(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread( new InstantRequestStatusUpdater(this, args) );
	}
}
