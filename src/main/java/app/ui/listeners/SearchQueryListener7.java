/*
 * Filters a searchable list adapter live as the search text changes; submitting the query adds
 * nothing.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchQueryListener7 implements SearchView.OnQueryTextListener {
    final RequestFragment2 owner;
    final SearchableArrayAdapter adapter;

    SearchQueryListener7(RequestFragment2 owner, SearchableArrayAdapter adapter) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false in both callbacks leaves the SearchView to apply its own default
        // handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }
}
