/*
 * A Socket.IO listener that ignores the event's arguments and runs a ServerConnectTask on the
 * navigation activity's UI thread.
 */
package com.obnovan.bar.project.activity;

import io.socket.emitter.Emitter;

class MasterNavigationRefreshCallback implements Emitter.Listener {

	final MasterNavigation navigation;

	MasterNavigationRefreshCallback(MasterNavigation masterNavigation){
		this.navigation = masterNavigation;
	}

	@Override
	public void call(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread(new ServerConnectTask(this));
	}
}
