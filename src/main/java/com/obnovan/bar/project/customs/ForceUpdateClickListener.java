/*
 * Click handler that sends the user to the store page of the installed package; it never dismisses
 * the dialog.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the forced-update dialog: opens this app's page in the installed app store.
 * The dialog stays open, so the app cannot be used until it is updated.
 */
class ForceUpdateClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    ForceUpdateClickListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The id comes from getPackageName() at run time, so it always matches the installed
        // package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.getContext().getPackageName()));
        owner.getContext().startActivity(intent);
    }
}
