/*
 * Click handler that opens EnterPhoneNumberActivity from InstallActivityOld. The install screen is
 * not finished, so pressing back returns to it.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

class InstallOldPhoneButtonListener implements View.OnClickListener {

    private final InstallActivityOld activity;

    InstallOldPhoneButtonListener(InstallActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), EnterPhoneNumberActivity.class);
        activity.startActivity(intent);
    }
}
