/*
 * When the dialog closes, resets the searchable adapter's filter to an empty query.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.SearchableDialogAdapter;

class FilterDismissListener implements DialogInterface.OnDismissListener {
    final RequestFragment owner;
    final SearchableDialogAdapter dismissCallback;

    FilterDismissListener(RequestFragment owner, SearchableDialogAdapter dismissCallback)
    {
        this.owner = owner;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // An empty query drops whatever search text was applied while the dialog was open.
        dismissCallback.filter("");
    }
}
