/*
 * Guest login handler that opens GuestActivity and finishes the install screen so back does not
 * return to it. It then records false through the activity helper's setUserTypeSelected.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

class GuestLoginClickListener implements View.OnClickListener {

    private final InstallActivity activity;

    GuestLoginClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), GuestActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.helper.setUserTypeSelected(false);
    }
}
