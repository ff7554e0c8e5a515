/*
 * Click handler that dismisses the dialog the owner holds in currentDialog when the click arrives.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class HideDialogClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    HideDialogClickListener(CustomDialogs dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
    }
}
