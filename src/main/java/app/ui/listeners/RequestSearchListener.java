/*
 * Filters the request screen's dialog list as the user types, by handing each new query to the
 * adapter.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableDialogAdapter;

class RequestSearchListener implements SearchView.OnQueryTextListener {
    private final RequestFragment owner;
    private final SearchableDialogAdapter adapter;
    RequestSearchListener(RequestFragment ve, SearchableDialogAdapter x1) {
        this.owner = ve;
        this.adapter = x1;
    }

    @Override
    public boolean onQueryTextSubmit(String paramString){
        // Submit is not consumed, so pressing search adds nothing beyond the live filtering.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String paramString){
        adapter.filter(paramString);
        return false;
    }
}
