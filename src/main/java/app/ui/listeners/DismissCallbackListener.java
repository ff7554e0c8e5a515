package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.SearchableDialogAdapter;

/**
 * Clears the searchable list's filter when its dialog closes, so it reopens showing every entry.
 */
class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final RequestFragment2 fragment;
    final SearchableDialogAdapter callback;

    DismissCallbackListener(RequestFragment2 fragment, SearchableDialogAdapter callback2) {
        this.fragment = fragment;
        this.callback = callback2;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.filter("");
    }
}
