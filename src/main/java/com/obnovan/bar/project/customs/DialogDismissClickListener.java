/*
 * Dismisses the inner dialog field of a SearchListDialog, which is the window actually shown,
 * rather than the SearchListDialog object itself.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SearchListDialog owner;

    DialogDismissClickListener(SearchListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
