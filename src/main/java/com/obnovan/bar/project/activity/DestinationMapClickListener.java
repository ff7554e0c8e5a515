/*
 * On click, takes the map camera's centre as the chosen point and stores it as MapActivity's
 * departure coordinates. It then asks the server over the socket for that point's address with
 * type "d" and closes the map screen.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

class DestinationMapClickListener implements View.OnClickListener {

    final MapActivity activity;

    DestinationMapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraPosition departureCameraPosition = activity.googleMap.getCameraPosition();
        LatLng departureCameraTarget = departureCameraPosition.target;

        // The point comes from the camera target, which is whatever sits at the centre of the map
        // when the button is pressed.
        activity.departureLatitude = departureCameraTarget.latitude;
        activity.departureLongitude = departureCameraTarget.longitude;
        MapActivity.departureAddressChanged = true;

        JSONObject object = new JSONObject();
        try {
            object.put("type", "d");
            object.put("lat", activity.departureLatitude);
            object.put("long", activity.departureLongitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before the emit so that the reply is handled by the "map" case of
        // AddressUpdateRunnable, which fills RequestFragment2.
        MasterNavigation.authToken = "map";
        MasterNavigation.socket.emit("get_address_by_point", object);
        activity.finish();
    }
}
