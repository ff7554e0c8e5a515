/*
 * Filters the type list in the filter dialog as the user types. Each change goes to the adapter's
 * filter, and submit is left to the SearchView's default handling.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableIdAdapter;

class TypeSearchListener implements SearchView.OnQueryTextListener {
    final FilterFragment owner;
    final SearchableIdAdapter searchAdapter;

    TypeSearchListener(FilterFragment owner, SearchableIdAdapter searchAdapter)
    {
        this.owner = owner;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        searchAdapter.filter(query);
        // Returning false leaves the SearchView's default handling in place after filtering.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }
}
