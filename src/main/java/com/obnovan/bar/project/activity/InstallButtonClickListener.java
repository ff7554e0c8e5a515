/*
 * Install button handler that branches on InstallActivity's two choice flags. A user choice opens
 * GuestActivity and records the selection. A driver-only choice swaps the choice layout for the
 * incorrect-choice layout. With no choice, a dialog asks for the user type.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;

class InstallButtonClickListener implements View.OnClickListener {

    private final InstallActivity activity;

    InstallButtonClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.driverChosen || activity.userChosen) {

            // userChosen is tested first, so if both flags are set the user path wins and the
            // driver layout swap never happens.
            if (activity.userChosen) {
                Intent intent = new Intent(activity.getApplicationContext(), GuestActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                this.activity.helper.setUserTypeSelected(true);
            } else {
                this.activity.chooseLayout.setVisibility(View.GONE);
                this.activity.incorrectChoiceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            CustomDialogs dialogs = new CustomDialogs(this.activity);
            dialogs.showCustomDialog(this.activity.getResources().getString(R.string.str_user_type));
        }
    }
}
