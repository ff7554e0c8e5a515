/*
 * Click handler that dismisses the dialog held in the owner's currentDialog field at the moment of
 * the click.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    CloseDialogClickListener(CustomDialogs dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }
}
