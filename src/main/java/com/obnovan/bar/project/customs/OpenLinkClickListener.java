/*
 * Click handler that dismisses the current dialog and then opens the link from
 * ServerResponseParser.bitInfo with an ACTION_VIEW intent started from the owner's context.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class OpenLinkClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    OpenLinkClickListener(CustomDialogs dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerResponseParser.bitInfo.getLink()));
        owner.getContext().startActivity(intent);
    }
}
