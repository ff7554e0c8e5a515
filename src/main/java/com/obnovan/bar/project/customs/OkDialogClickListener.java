/*
 * Click handler that uses the owner's currentDialog and context to leave the permission message
 * for system settings.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * OK button of the permission message: closes it and opens this app's settings page, where the
 * message asks the user to turn the permission on.
 */
class OkDialogClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    OkDialogClickListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
        // The details-settings action needs a package: URI, and the name comes from the context at
        // run time, so it matches the installed package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + owner.getContext().getPackageName()));
        owner.getContext().startActivity(intent);
    }
}
