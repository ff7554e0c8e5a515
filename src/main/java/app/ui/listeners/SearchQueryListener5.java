/*
 * Search box listener that forwards every text change to SearchableArrayAdapter.filter, so the
 * list filters as the user types; submitting the query adds no behaviour.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchQueryListener5 implements SearchView.OnQueryTextListener {
    private final FilterFragment searchDialog;
    private final SearchableArrayAdapter listener;

    SearchQueryListener5(FilterFragment searchDialog, SearchableArrayAdapter listener) {
        this.searchDialog = searchDialog;
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        listener.filter(newText);
        // Returning false from both callbacks leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
