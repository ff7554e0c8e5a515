/*
 * Filters the filter screen's city list by prefix on each change of the query text. Submitting
 * does nothing extra.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class SearchQueryListener3 implements SearchView.OnQueryTextListener {
    final FilterFragment fragment;
    final CitySearchAdapter adapter;

    SearchQueryListener3(FilterFragment fragment, CitySearchAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filterByPrefix(newText);
        return false;
    }
}
