package com.obnovan.bar.project.activity;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import h.a.b_2;
import h.a.d_2;

class DestinationMapClickListener implements View.OnClickListener {

    final MapActivity activity;

    DestinationMapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraPosition departureCameraPosition = activity.googleMap.b();
        LatLng departureCameraTarget = departureCameraPosition.a;

        activity.departureLatitude = departureCameraTarget.a;
        activity.departureLongitude = departureCameraTarget.b;

        d_2 object = new d_2();
        try {
            // Type "d" marks the reply as a destination address.
            object.a("type", "d");
            object.a("lat", activity.departureLatitude);
            object.a("long", activity.departureLongitude);
        } catch (b_2 e) {
            e.printStackTrace();
        }

        // Must be set before emitting, since the reply handler switches on this value.
        MasterNavigation.authToken = "map";
        MasterNavigation.socket.a("get_address_by_point", object);
        activity.finish();
    }
}
