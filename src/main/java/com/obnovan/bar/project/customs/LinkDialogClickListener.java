/*
 * Click handler bound to one link string fixed at construction; it acts on the owner's
 * currentDialog and context.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Link dialog button: closes the dialog, then opens the link the dialog was shown with.
 */
class LinkDialogClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final String link;

    LinkDialogClickListener(CustomDialogs owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
        // ACTION_VIEW lets the system pick whichever app handles the link's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        owner.getContext().startActivity(intent);
    }
}
