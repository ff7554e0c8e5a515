/*
 * Dismisses whatever dialog the owner holds in currentDialog at the moment the view is clicked.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final CustomDialogs owner;

    CloseDialogListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.currentDialog.dismiss();
    }
}
