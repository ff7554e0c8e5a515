/*
 * Opens EnterPhoneNumberActivity from InstallActivityOld without finishing it, so the install
 * screen stays on the back stack beneath the new one.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

class InstallOldPhoneClickListener implements View.OnClickListener {

    private final InstallActivityOld activity;

    InstallOldPhoneClickListener(InstallActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), EnterPhoneNumberActivity.class);
        activity.startActivity(intent);
    }
}
