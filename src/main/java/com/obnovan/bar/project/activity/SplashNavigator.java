/*
 * Chooses the screen that follows the splash. A stored user goes to MasterNavigation. Otherwise
 * the user goes to InstallActivity if no user type has been selected yet, else to GuestActivity.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;

class SplashNavigator implements Runnable {

    final SplashActivity splashActivity;

    SplashNavigator(SplashActivity instance){
        splashActivity = instance;
    }

    @Override
    public void run() {
        Intent intent;
        if (!splashActivity.loggedIn)
            if (!splashActivity.guidePrefs.isUserTypeSelected())
                intent = new Intent(splashActivity, InstallActivity.class);
            else
                intent = new Intent(splashActivity , GuestActivity.class);
        else
            intent = new Intent(splashActivity, MasterNavigation.class);
        splashActivity.startActivity(intent);
        // Finishing the splash keeps the back button from returning to it.
        splashActivity.finish();
    }
}
