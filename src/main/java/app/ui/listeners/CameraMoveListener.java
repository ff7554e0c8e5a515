/*
 * When the map camera stops, stores the map center on the route map fragment and asks the server
 * socket for the address at that point. The message is tagged "s" while the source is being
 * picked, and "d" once any source or destination marker is set.
 */
package app.ui.listeners;

import android.util.Log;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

class CameraMoveListener implements GoogleMap.OnCameraIdleListener {
    final RouteMapFragment owner;
    CameraMoveListener(RouteMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCameraIdle() {

        Log.i("_zoom", "" + RouteMapFragment.googleMap.getCameraPosition().zoom);
        LatLng l = RouteMapFragment.googleMap.getCameraPosition().target;
        owner.searchLat = l.latitude;
        owner.searchLng = l.longitude;

        JSONObject jsonObject = new JSONObject();

        if (owner.pickingSource) {
            try {
                jsonObject.put("type", "s");
                jsonObject.put("lat", owner.searchLat);
                jsonObject.put("long", owner.searchLng);
            } catch (JSONException e) {
                // org.json rejects NaN or infinite doubles in put, which leads here and leaves the
                // object partly filled.
                e.printStackTrace();
            }
        } else if (owner.sourceMarked || owner.destinationMarked || owner.extraDestinationMarked) {
            // Any marker flag set means the point is treated as a destination.
            try {
                jsonObject.put("type", "d");
                jsonObject.put("lat", owner.searchLat);
                jsonObject.put("long", owner.searchLng);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The token is set and the event is emitted on every idle, even when neither branch filled
        // the object and it is empty.
        MasterNavigation.authToken = "map_fast";
        MasterNavigation.socket.emit("get_address_by_point", jsonObject);
    }
}
