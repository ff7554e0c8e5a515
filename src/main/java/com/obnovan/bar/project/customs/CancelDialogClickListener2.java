/*
 * Closes whichever dialog the owning CustomDialogs holds in currentDialog at the moment the view
 * is clicked.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
    final CustomDialogs owner;

    CancelDialogClickListener2(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }
}
