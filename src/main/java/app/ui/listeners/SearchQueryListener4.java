/*
 * Filters the route map's searchable list through adapter.filter on each change of the query text.
 * Submit is not handled here.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchQueryListener4 implements SearchView.OnQueryTextListener {
    final RouteMapFragment fragment;
    final SearchableArrayAdapter adapter;

    SearchQueryListener4(RouteMapFragment fragment, SearchableArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        // Returning false lets the SearchView carry on with its default handling.
        return false;
    }


}
