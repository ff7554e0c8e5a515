/*
 * Dismisses the owner's currentDialog on click; the field is read at click time, so a dialog
 * swapped in later is the one closed.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class CloseDialogClickListener2 implements View.OnClickListener {
    final CustomDialogs owner;

    CloseDialogClickListener2(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }
}
