package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableOptionAdapter;

/**
 * Filters the option adapter as the query text changes. Submit is left to the default handling.
 */
class ListSearchListener implements SearchView.OnQueryTextListener {
    private final FilterFragment owner;
    private final SearchableOptionAdapter adapter;

    ListSearchListener(FilterFragment ba1, SearchableOptionAdapter ka1) {
        this.owner = ba1;
        this.adapter = ka1;
    }
    @Override
    public boolean onQueryTextSubmit(String paramString){
        return false;
    }
    @Override
    public boolean onQueryTextChange(String paramString){
        adapter.filter(paramString);
        return false;
    }
}
