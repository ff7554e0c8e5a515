/*
 * Runnable that dismisses the owner's currentDialog whenever a Handler or caller runs it.
 */
package com.obnovan.bar.project.customs;

class DelayedDismissRunnable implements Runnable {
    final CustomDialogs owner;

    DelayedDismissRunnable(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.currentDialog.dismiss();
    }
}
