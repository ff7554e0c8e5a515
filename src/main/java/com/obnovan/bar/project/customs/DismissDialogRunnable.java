/*
 * Runnable that dismisses whatever dialog the owner holds in currentDialog at the time it runs.
 */
package com.obnovan.bar.project.customs;

class DismissDialogRunnable implements Runnable {
    final CustomDialogs owner;

    DismissDialogRunnable(CustomDialogs dialog) {
        this.owner = dialog;
    }
    @Override
    public void run() {
        owner.currentDialog.dismiss();
    }
}
