/*
 * Filters the city list as the user types: each text change calls filterByPrefix on the adapter,
 * and submit does nothing. Returning false leaves SearchView's default handling in place.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class SearchQueryListener8
        implements SearchView.OnQueryTextListener {

    final RequestFragment2 fragment;
    final CitySearchAdapter adapter;

    SearchQueryListener8(RequestFragment2 fragment, CitySearchAdapter adapter) {

        this.fragment = fragment;
        this.adapter = adapter;
    }

    public boolean onQueryTextChange(String newText) {
        this.adapter.filterByPrefix(newText);
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
