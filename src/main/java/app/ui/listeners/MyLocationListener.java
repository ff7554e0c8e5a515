/*
 * Handles the map's my-location button. It builds a fresh LocationService for the owner's context;
 * when a location is available, it moves the shared static googleMap camera there at zoom 16, and
 * otherwise it asks the user to enable location.
 */
package app.ui.listeners;

import com.obnovan.bar.project.javaClass.LocationService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationListener implements GoogleMap.OnMyLocationButtonClickListener {
    final RouteMapFragment owner;

    MyLocationListener(RouteMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        LocationService mLocationService = new LocationService(this.owner.getContext());
        if (mLocationService.isLocationAvailable()) {
            LatLng sourceLatLng = new LatLng(mLocationService.getLatitude(), mLocationService.getLongitude());
            RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 16.0f));
        } else {
            mLocationService.askToEnableLocation();
        }
        // Returning false lets the map also run its default my-location behaviour after this
        // handler.
        return false;
    }
}
