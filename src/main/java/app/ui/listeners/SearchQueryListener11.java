/*
 * Passes every change of the search text to the city search adapter's prefix filter.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class SearchQueryListener11 implements SearchView.OnQueryTextListener {

    final RouteMapFragment mapFragment;
    final CitySearchAdapter callback;
    SearchQueryListener11(RouteMapFragment mapFragment, CitySearchAdapter callback) {
        this.mapFragment = mapFragment;
        this.callback = callback;
    }


    @Override
    public boolean onQueryTextSubmit( String queryString )
    {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange( String queryString )
    {
        // Runs on each keystroke, including when the text is cleared to an empty string.
        callback.filterByPrefix(queryString);
        return false;
    }
}
