/*
 * Negative-button handler for the location prompt: it cancels the dialog it is called from, which
 * also dismisses that dialog.
 */
package com.obnovan.bar.project.javaClass;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LocationService owner;

    CancelClickListener(LocationService owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
