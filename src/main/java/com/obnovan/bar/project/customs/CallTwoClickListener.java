/*
 * Click handler for the call dialog's second number row. Like the first row, it reads its TextView
 * only when tapped.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Call dialog row: closes the dialog and opens the dialer with the number the row shows.
 */
class CallTwoClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final TextView numberText;

    CallTwoClickListener(CustomDialogs owner, TextView numberText) {
        this.owner = owner;
        this.numberText = numberText;
    }

    @Override
    public void onClick(View view) {
        // Closes whatever owner.currentDialog holds at click time, which is the call dialog unless
        // another show method has replaced it since.
        owner.currentDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numberText.getText().toString().trim()));
        owner.getContext().startActivity(intent);
    }
}
