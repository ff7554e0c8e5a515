/*
 * Search-box listener that narrows a CitySearchAdapter by prefix as the user types. Both callbacks
 * return false, so the SearchView keeps its default handling.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class CitySearchQueryListener implements SearchView.OnQueryTextListener {
    final RequestFragment2 parentForm;
    final CitySearchAdapter cityAdapter;

    CitySearchQueryListener(RequestFragment2 fragment, CitySearchAdapter adapter) {
        this.parentForm = fragment;
        this.cityAdapter = adapter;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.cityAdapter.filterByPrefix(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }
}
