/*
 * Mirror of the destination button. On click it stores the map camera's centre in MapActivity's
 * arrival coordinates, raises the arrivalAddressChanged flag, emits "get_address_by_point" with
 * type "s" and the point, and closes the map screen.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

class SourceMapClickListener implements View.OnClickListener {

    final MapActivity activity;

    SourceMapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        CameraPosition arrivalCameraPosition = activity.googleMap.getCameraPosition();
        LatLng arrivalCameraTarget = arrivalCameraPosition.target;

        // The point is the camera target, which is the map centre at the moment of the tap.
        activity.arrivalLatitude = arrivalCameraTarget.latitude;
        activity.arrivalLongitude = arrivalCameraTarget.longitude;
        MapActivity.arrivalAddressChanged = true;

        // If a put throws, the trace is printed and the partly filled object is still emitted.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "s");
            object.put("lat", activity.arrivalLatitude);
            object.put("long", activity.arrivalLongitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Setting authToken to "map" before the emit routes the reply to the RequestFragment2 case
        // of AddressUpdateRunnable, where the parsed type picks the source or the destination
        // fields.
        MasterNavigation.authToken = "map";
        MasterNavigation.socket.emit("get_address_by_point", object);
        activity.finish();

    }
}
