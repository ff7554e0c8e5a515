/*
 * Click handler that dismisses the owner's current dialog, looked up when the click happens rather
 * than when the listener is built.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    DismissDialogClickListener(CustomDialogs dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }

}
