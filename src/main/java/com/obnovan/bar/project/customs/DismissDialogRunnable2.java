/*
 * Runnable that closes the owner's currentDialog, reading the field only at the moment it runs.
 */
package com.obnovan.bar.project.customs;

class DismissDialogRunnable2 implements Runnable {
    final CustomDialogs owner;

    DismissDialogRunnable2(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.currentDialog.dismiss();
    }
}
