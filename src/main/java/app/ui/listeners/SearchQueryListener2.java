/*
 * Forwards every query-text change from a SearchView to SearchableArrayAdapter.filter. Submit adds
 * nothing, and both methods return false so the SearchView keeps its default handling.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    final FilterFragment fragment;
    final SearchableArrayAdapter callback;
    SearchQueryListener2(FilterFragment fragment, SearchableArrayAdapter callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        callback.filter(s);
        return false;
    }
}
