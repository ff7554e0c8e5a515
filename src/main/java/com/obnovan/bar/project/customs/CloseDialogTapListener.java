/*
 * Click handler that dismisses the CustomDialogs owner's currentDialog, looking the field up only
 * when the tap arrives.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class CloseDialogTapListener implements View.OnClickListener {
    final CustomDialogs owner;

    CloseDialogTapListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }
}
