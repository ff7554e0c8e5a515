/*
 * Forwards each query text change on the route map's search view to searchAddresses. Submit is not
 * consumed, so the SearchView keeps its default behavior.
 */
package app.ui.listeners;

import android.widget.SearchView;

class MapSearchListener implements SearchView.OnQueryTextListener {
    private final RouteMapFragment host;
    MapSearchListener(RouteMapFragment pb) {
        this.host = pb;
    }
    @Override
    public boolean onQueryTextSubmit(String paramString) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String paramString){
        host.searchAddresses(paramString);
        return false;
    }
}
