/*
 * Dismisses the particular Dialog passed in at construction, whichever dialog the owner currently
 * tracks as currentDialog.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final CustomDialogs owner;

    DialogDismissListener(CustomDialogs owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
