/*
 * Back key handler for the route map's destination step. It returns the screen to picking the
 * source.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class StepBackKeyListener implements View.OnKeyListener {

    private final RouteMapFragment host;
    StepBackKeyListener(RouteMapFragment pb) {
        this.host = pb;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        // Acts only on ACTION_DOWN of Back, so one press runs this once and the event is consumed.
        // Other keys return false.
        if ((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

            if (i == KeyEvent.KEYCODE_BACK) {
                Log.i("_step", "2");
                // Destination widgets are hidden and source widgets shown. The camera then zooms
                // to the stored source point at zoom 16.
                host.destIcon.setVisibility(View.GONE);
                host.destLayout.setVisibility(View.GONE);
                host.destSearchView.setVisibility(View.GONE);

                host.sourceIcon.setVisibility(View.VISIBLE);
                host.sourceLayout.setVisibility(View.VISIBLE);
                host.sourceSearchView.setVisibility(View.VISIBLE);

                RouteMapFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RouteMapFragment.sourceLat, RouteMapFragment.sourceLng), 16f));
                // The source marker is removed and both flags reset, so the next pick sets the
                // source again. sourceMarker must be non-null here.
                host.sourceMarker.remove();
                host.sourceMarked = false;

                host.pickingSource = true;
                return true;
            }
        }
        return false;
    }
}
