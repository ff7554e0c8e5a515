/*
 * Filters RecommendFragment's contactsAdapter on every text change. Both callbacks return false,
 * so SearchView keeps its default handling, including on submit.
 */
package app.ui.listeners;

import android.widget.SearchView;

class SearchQueryListener9 implements SearchView.OnQueryTextListener {

    final RecommendFragment owner;

    SearchQueryListener9(RecommendFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        owner.contactsAdapter.filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}
