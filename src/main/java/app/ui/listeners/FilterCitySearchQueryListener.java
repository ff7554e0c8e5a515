/*
 * Passes each change of the search text to the city adapter's filterByPrefix, so the list narrows
 * as the user types; submitting does nothing extra.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class FilterCitySearchQueryListener implements SearchView.OnQueryTextListener {
    final FilterFragment presenter;
    final CitySearchAdapter listener;

    FilterCitySearchQueryListener(FilterFragment presenter, CitySearchAdapter listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        listener.filterByPrefix(newText);
        // false lets the SearchView apply its default handling, such as showing suggestions.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
