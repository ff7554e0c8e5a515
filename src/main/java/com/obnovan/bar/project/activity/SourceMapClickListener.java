package com.obnovan.bar.project.activity;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import h.a.b_2;
import h.a.d_2;

class SourceMapClickListener implements View.OnClickListener {

    final MapActivity activity;

    SourceMapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The map's camera centre is taken as the picked point.
        CameraPosition arrivalCameraPosition = activity.googleMap.b();
        LatLng arrivalCameraTarget = arrivalCameraPosition.a;

        activity.arrivalLatitude = arrivalCameraTarget.a;
        activity.arrivalLongitude = arrivalCameraTarget.b;

        d_2 object = new d_2();
        try {
            // Type "s" tells the server reply and AddressUpdateRunnable that this is a source
            // address.
            object.a("type", "s");
            object.a("lat", activity.arrivalLatitude);
            object.a("long", activity.arrivalLongitude);
        } catch (b_2 e) {
            e.printStackTrace();
        }

        // authToken is used as a mode flag: "map" routes the address reply to RequestFragment2.
        MasterNavigation.authToken = "map";
        MasterNavigation.socket.a("get_address_by_point", object);
        activity.finish();

    }
}
