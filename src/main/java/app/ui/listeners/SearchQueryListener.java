/*
 * Forwards every query-text change from a SearchView to CitySearchAdapter.filterByPrefix. Submit
 * adds nothing, and both methods return false so the SearchView keeps its default handling.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final RouteMapFragment fragment;
    final CitySearchAdapter callback;
    SearchQueryListener(RouteMapFragment fragment, CitySearchAdapter callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        callback.filterByPrefix(query);
        return false;
    }
}
