/*
 * Meant to run when the server cannot be reached. It shows a short snackbar with the default tint
 * on the activity's coordinator layout, then clears the activity's snackbarSuppressed flag and
 * shows the activity's own snackbar too.
 */
package com.obnovan.bar.project.activity;

import com.google.android.material.snackbar.Snackbar;

import com.obnovan.bar.project.customs.SnackbarColors;

class ConnectionErrorSnackbarRunnable implements Runnable {

	final MasterNavigationUiCallback owner;

	ConnectionErrorSnackbarRunnable(MasterNavigationUiCallback masterNavigationUiCallback) {
		this.owner = masterNavigationUiCallback;
	}

	public void run() {
		try {
			Snackbar snackbar = Snackbar.make(this.owner.activity.coordinatorLayout, "عدم ارتباط با سرور", Snackbar.LENGTH_SHORT);
			SnackbarColors.applyDefaultTint(snackbar);
			snackbar.show();
			this.owner.activity.snackbarSuppressed = false;
			this.owner.activity.snackbar.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
