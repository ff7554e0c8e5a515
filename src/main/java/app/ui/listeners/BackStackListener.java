/*
 * Reacts to fragment back stack changes on behalf of RouteMapFragment. When the shared
 * searchLoading flag is set, it resets navigation to page 0. Unless an extra destination is
 * marked, it also shows the destination search views again, moves the map to destLat/destLng and
 * rolls back the most recently added destination. The rollback edits the shared static lists
 * destLatitudes, destLongitudes and destMarkers at destinationIndex - 1, so those lists must stay
 * aligned with destinationIndex.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final RouteMapFragment fragment;
    BackStackListener(RouteMapFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        Log.i("_back", "backStackChanged => " + RouteMapFragment.searchLoading);
        if (RouteMapFragment.searchLoading) {
            MasterNavigation.currentPage = 0;
            if (!fragment.extraDestinationMarked) {
                fragment.destIcon.setVisibility(View.VISIBLE);
                fragment.destLayout.setVisibility(View.VISIBLE);
                fragment.destSearchView.setVisibility(View.VISIBLE);

                RouteMapFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RouteMapFragment.destLat, RouteMapFragment.destLng), 16.0F));
                fragment.destinationMarked = false;
                fragment.sourceMarked = true;

                try {
                    Log.i("_back987", RouteMapFragment.destinationIndex + "");
                    // destinationIndex counts the added destinations, so the last one sits at
                    // destinationIndex - 1. For example, with index 2 the entries at position 1
                    // are removed and the index drops to 1.
                    RouteMapFragment.destLatitudes.remove(RouteMapFragment.destinationIndex - 1);
                    RouteMapFragment.destLongitudes.remove(RouteMapFragment.destinationIndex - 1);
                    // The marker is taken off the map before its list entry is dropped, so no map
                    // marker is left behind.
                    RouteMapFragment.destMarkers.get(RouteMapFragment.destinationIndex - 1).remove();
                    RouteMapFragment.destMarkers.remove(RouteMapFragment.destinationIndex - 1);
                    RouteMapFragment.destinationIndex--;
                    RouteMapFragment.destinationTitle.setText("ثبت مقصد");
                    fragment.currentRoute.remove();
                } catch (Exception e) {
                    Log.i("_catch", "remove error");
                }
            }
        }
    }
}
