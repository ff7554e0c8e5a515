package app.ui.listeners;

import android.util.Log;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;

import util.json.JsonException;
import util.json.JsonObject;

/**
 * When the map camera moves, it asks the server through the socket for the address at the centre
 * point.
 */
class CameraMoveListener implements c_2.a_2 {
    final RouteMapFragment owner;
    CameraMoveListener(RouteMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public void i() {

        Log.i("_zoom", "" + RouteMapFragment.googleMap.b().b);
        LatLng l = RouteMapFragment.googleMap.b().a;
        owner.searchLat = l.a;
        owner.searchLng = l.b;

        JsonObject jsonObject = new JsonObject();

        // Type "s" marks the source and "d" marks the destination; if neither holds, an empty
        // object is still sent.
        if (owner.pickingSource) {
            try {
                jsonObject.put("type", "s");
                jsonObject.putDouble("lat", owner.searchLat);
                jsonObject.putDouble("long", owner.searchLng);
            } catch (JsonException e) {
                e.printStackTrace();
            }
        } else if (owner.sourceMarked || owner.destinationMarked || owner.extraDestinationMarked) {
            try {
                jsonObject.put("type", "d");
                jsonObject.putDouble("lat", owner.searchLat);
                jsonObject.putDouble("long", owner.searchLng);
            } catch (JsonException e) {
                e.printStackTrace();
            }
        }

        // The static token is set just before the emit, so the reply is handled as a fast-map
        // lookup.
        MasterNavigation.authToken = "map_fast";
        MasterNavigation.socket.a("get_address_by_point", jsonObject);
    }
}
