package com.obnovan.bar.project.activity;

import net.event.emitter.EventEmitter;

/**
 * A refresh event runs ServerConnectTask on the UI thread, and its args are ignored.
 */
class MasterNavigationRefreshCallback implements EventEmitter.EventListener {

	final MasterNavigation navigation;

	MasterNavigationRefreshCallback(MasterNavigation masterNavigation){
		this.navigation = masterNavigation;
	}

	@Override
	public void onEvent(Object... args) {
		if( navigation == null ) return;
		navigation.runOnUiThread(new ServerConnectTask(this));
	}
}
