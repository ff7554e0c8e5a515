/*
 * Filters a searchable dialog's list as the user types: each text change is passed to the
 * adapter's filter, and submit adds nothing. Returning false leaves the default SearchView
 * handling in place.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableDialogAdapter;

class SearchQueryListener10 implements SearchView.OnQueryTextListener {

    final RequestFragment2 support;
    final SearchableDialogAdapter adapter;

    SearchQueryListener10(RequestFragment2 o1, SearchableDialogAdapter o2) {
        support = o1;
        adapter = o2;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }
}
