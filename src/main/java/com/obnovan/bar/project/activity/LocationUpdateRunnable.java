/*
 * Redraws tracking markers at a reported position on the UI thread. The payload gives lat, lng,
 * load_id and date_persian_relative. The load-detail map is redrawn only when load_id equals
 * LoadDetailFragment.loadId, while MapFragment's map is redrawn for every valid payload. Each
 * redraw clears the map, adds one tracking-icon marker titled with the relative date, opens its
 * info window and moves the camera to zoom 16 there.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.LoadDetailFragment;
import app.ui.listeners.MapFragment;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class LocationUpdateRunnable implements Runnable
{
    final LocationUpdateListener owner;
    final Object[] arguments;

    LocationUpdateRunnable(LocationUpdateListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_location_state", arguments[0].toString());

        try {
            org.json.JSONObject object = new org.json.JSONObject(arguments[0].toString());
            double lat = object.getDouble("lat");
            double lng = object.getDouble("lng");
            final String loadID = object.getString("load_id");
            String time = object.getString("date_persian_relative");
            String avatarUrl = owner.navigation.getResources().getString(R.string.server_url) + "uploaded_vehicle_images/5c162e3aea895b00e0d584f0.jpg";

            // Calling equals on the parsed id means a null LoadDetailFragment.loadId never
            // matches, so only the general map updates.
            if (loadID.equals(LoadDetailFragment.loadId))
            {
                try {
                    LatLng latLng = new LatLng(lat, lng);
                    // clear() removes every existing marker, so only the newest position stays
                    // visible.
                    LoadDetailFragment.googleMap.clear();

                    String englishTime;
                    englishTime = object.getString("date_persian_relative");
                    MarkerOptions markerOptions = new MarkerOptions();

                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_tracking));
                    markerOptions.position(latLng);
                    markerOptions.title(englishTime);

                    LoadDetailFragment.googleMap.addMarker(markerOptions).showInfoWindow();

                    LoadDetailFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    Log.i("_location", "map updated");
                } catch (Exception e) {
                    Log.i("_location", "map error");
                }
            }

            // Runs in its own try, whatever the load_id, so a failure on the detail map cannot
            // block it.
            try {
                LatLng latLng = new LatLng(lat, lng);
                MapFragment.map.clear();

                String englishTime;
                englishTime = object.getString("date_persian_relative");
                MarkerOptions markerOptions = new MarkerOptions();

                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_tracking));
                markerOptions.position(latLng);
                markerOptions.title(englishTime);

                MapFragment.map.addMarker(markerOptions).showInfoWindow();

                MapFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                Log.i("_location", "map updated");
            } catch (Exception e) {
                Log.i("_location", "map error");
            }
        } catch (org.json.JSONException e1) {
            e1.printStackTrace();
        }
    }
}
