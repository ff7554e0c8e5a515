/*
 * Same Play Store link as its parent, with the host limited to InstallActivityOld.
 */
package com.obnovan.bar.project.activity;

/**
 * The Google Play link of the older install screen.
 */
class GooglePlayOldClickListener extends GooglePlayClickListener {
    GooglePlayOldClickListener(InstallActivityOld activity) {
        super(activity);
    }
}
