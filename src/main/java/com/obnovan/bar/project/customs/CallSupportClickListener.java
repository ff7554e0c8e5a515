/*
 * Swaps the support message for the call dialog. It dismisses owner.currentDialog first, then
 * showCallDialog stores the new dialog in that same field.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

/**
 * Support dialog's call button: closes the support message and shows the call dialog with the
 * support numbers.
 */
class CallSupportClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    CallSupportClickListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
        owner.showCallDialog();
    }
}
