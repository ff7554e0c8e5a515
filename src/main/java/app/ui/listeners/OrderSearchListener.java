/*
 * Filters the city search adapter by prefix on each query text change. Both callbacks return
 * false, so submitting is left to the SearchView.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.CitySearchAdapter;

class OrderSearchListener implements SearchView.OnQueryTextListener {
    private final UserInfoFragment owner;
    private final CitySearchAdapter adapter;
    OrderSearchListener(UserInfoFragment yf, CitySearchAdapter o) {
        this.owner = yf;
        this.adapter = o;
    }

    @Override
    public boolean onQueryTextSubmit(String paramString){return false;}

    @Override
    public boolean onQueryTextChange(String paramString){
        adapter.filterByPrefix(paramString);
        return false;
    }
}
