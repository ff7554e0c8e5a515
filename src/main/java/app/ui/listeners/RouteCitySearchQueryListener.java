/*
 * Passes each change of the route screen's search text to the adapter's filter, so the city list
 * narrows while the user types; submitting is not handled.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class RouteCitySearchQueryListener implements SearchView.OnQueryTextListener {
    final RouteMapFragment presenter;
    final SearchableArrayAdapter listener;

    RouteCitySearchQueryListener(RouteMapFragment presenter, SearchableArrayAdapter listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        listener.filter(newText);
        // false leaves the SearchView's default suggestion handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
