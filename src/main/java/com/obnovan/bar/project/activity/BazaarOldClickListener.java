/*
 * Reuses the Bazaar handler unchanged and accepts only an InstallActivityOld as its activity.
 */
package com.obnovan.bar.project.activity;

/**
 * The Bazaar link of the older install screen.
 */
class BazaarOldClickListener extends BazaarClickListener {
    BazaarOldClickListener(InstallActivityOld activity) {
        super(activity);
    }
}
