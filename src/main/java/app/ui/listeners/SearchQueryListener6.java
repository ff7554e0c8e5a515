/*
 * Live search for a user-info list dialog: each text change is passed to the adapter's filter, and
 * submit adds nothing.
 */
package app.ui.listeners;

import android.widget.SearchView;

import app.ui.list.SearchableArrayAdapter;

class SearchQueryListener6 implements SearchView.OnQueryTextListener {
    final UserInfoFragment owner;
    final SearchableArrayAdapter queryListener;

    SearchQueryListener6(UserInfoFragment owner, SearchableArrayAdapter queryListener)
    {
        this.owner = owner;
        this.queryListener = queryListener;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        queryListener.filter(query);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }
}
