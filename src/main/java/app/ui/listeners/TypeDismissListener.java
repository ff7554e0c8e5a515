/*
 * When the type dialog closes, clears the search on its option adapter by filtering with an empty
 * query.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.SearchableOptionAdapter;

class TypeDismissListener implements DialogInterface.OnDismissListener {
    final FilterFragment owner;
    final SearchableOptionAdapter dismissCallback;

    TypeDismissListener(FilterFragment owner, SearchableOptionAdapter dismissCallback)
    {
        this.owner = owner;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        dismissCallback.filter("");
    }
}
