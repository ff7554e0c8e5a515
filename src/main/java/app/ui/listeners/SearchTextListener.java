/*
 * Query listener that filters its SearchableArrayAdapter with the current text on every change and
 * does nothing extra on submit. Returning false from both callbacks leaves SearchView's default
 * handling in place.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchTextListener
        implements SearchView.OnQueryTextListener {

    final RequestFragment2 screen;

    final SearchableArrayAdapter listAdapter;

    SearchTextListener(
            RequestFragment2 screen,
            SearchableArrayAdapter arrayAdapter){

        this.screen = screen;
        listAdapter = arrayAdapter;

    }

    @Override
    public boolean onQueryTextChange(String s) {
        listAdapter.filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}
