/*
 * Lets the user pick a point on a Google map for either the arrival or the departure side, chosen
 * by the source extra. onCreate asks for fine location permission, starts loading the map and
 * shows only that side's register button, whose click listener takes over from there. When the map
 * is ready, the camera goes to the saved point for that side. For arrival it can also go to the
 * device location, and otherwise it goes to a fixed fallback point. The user is then asked to
 * enable location if it is off. The coordinates, street names and changed flags are static, so
 * they outlive this activity and are shared with any class that reads them.
 */
package com.obnovan.bar.project.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.LocationService;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Extends MainActivity and serves as its own OnMapReadyCallback, so onMapReady runs on this
 * instance every time getMapAsync is called.
 */
public class MapActivity extends MainActivity implements OnMapReadyCallback {

    /**
     * A value of exactly 0 in either coordinate counts as no saved point, so onMapReady falls back
     * to the device location or the default view.
     */
    public static double departureLatitude;
    public static double departureLongitude;

    public static double arrivalLatitude;
    public static double arrivalLongitude;
    // Set when a point is confirmed on the map, so a saved address picked before counts as changed.
    public static boolean arrivalAddressChanged, departureAddressChanged;
    public static String arrivalStreetName, destinationStreetName;

    SupportMapFragment mapFragment;
    Button arrivalRegisterButton;
    Button departureRegisterButton;
    GoogleMap googleMap;
    CustomDialogs customDialogs;
    /**
     * Ties the request in requestLocationPermission to the matching case in
     * onRequestPermissionsResult; a final int with a constant initializer is a compile-time
     * constant, which is what lets it serve as a case label.
     */
    final int locationPermissionRequestCode = 1234;
    /**
     * Expected to be arrival or departure; any other value attaches no click listener and leaves
     * the camera where the map starts.
     */
    String source;

    /**
     * Asks only when fine location is not already granted; the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Called before getMapAsync, but the map can still become ready before the user answers;
        // in that case onMapReady returns early and is run again after a grant.
        requestLocationPermission();

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_map);
        mapFragment.getMapAsync(this);

        arrivalRegisterButton = (Button) findViewById(R.id.btn_map_arrival_register);
        departureRegisterButton = (Button) findViewById(R.id.btn_map_departure_register);
        customDialogs = new CustomDialogs(this);

        // Without extras, source stays null while onMapReady still calls source.equals, so callers
        // open this screen with a source extra.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            source = bundle.getString("source");
            if (source.equals("arrival")){
                arrivalRegisterButton.setVisibility(View.VISIBLE);
                departureRegisterButton.setVisibility(View.GONE);
                arrivalRegisterButton.setOnClickListener(new SourceMapClickListener(this));
            }
            else if (source.equals("departure")){
                arrivalRegisterButton.setVisibility(View.GONE);
                departureRegisterButton.setVisibility(View.VISIBLE);
                departureRegisterButton.setOnClickListener(new DestinationMapClickListener(this));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the location request code is handled; results for any other code are ignored.
        switch (requestCode){

            case locationPermissionRequestCode:
                // On denial the activity closes. On a grant, getMapAsync is called again so
                // onMapReady reruns now that its permission check passes.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    finish();
                }
                else {
                    mapFragment.getMapAsync(this);
                }
                break;
        }

    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Returns only when both fine and coarse location are denied; with either one granted, the
        // my-location layer is turned on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        map.setMyLocationEnabled(true);
        googleMap = map;
        CameraUpdate cameraUpdate;
        LocationService locationService;
        // These start at 0, the value that means no location, so an unavailable LocationService
        // leads to the fallback view.
        double currentLatitude = 0,currentLongitude = 0;

        if (source.equals("arrival")){

            // A saved arrival point opens at zoom 12.5. Otherwise the device location opens at the
            // closer zoom 16.5, and with neither the fixed fallback point opens at zoom 6, a much
            // wider view.
            if (arrivalLatitude != 0 && arrivalLongitude != 0){
                LatLng latLng = new LatLng(arrivalLatitude, arrivalLongitude);
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,12.5f);
            }
            else {
                locationService = new LocationService(this);

                if(locationService.isLocationAvailable()) {
                    currentLatitude = locationService.getLatitude();
                    currentLongitude = locationService.getLongitude();
                }

                if (currentLatitude != 0 && currentLongitude != 0){
                    LatLng myLatLng = new LatLng(currentLatitude, currentLongitude);
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng,16.5f);
                }
                else {
                    LatLng myLatLng = new LatLng(32.2646021639905, 52.992977506249986);
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng,6.0f);
                }
            }

            googleMap.moveCamera(cameraUpdate);
        }
        else if (source.equals("departure")){
            // Departure uses only the saved point or the fixed fallback; the device location is
            // not consulted for this side.
            if (departureLatitude != 0 && departureLongitude != 0){
                LatLng latLng = new LatLng(departureLatitude, departureLongitude);
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,12.5f);
            }
            else {
                LatLng myLatLng = new LatLng(32.2646021639905, 52.992977506249986);
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng,6.0f);
            }
            googleMap.moveCamera(cameraUpdate);
        }

        // Runs for both sides after the camera has moved: a fresh LocationService checks
        // availability and, when location is off, asks the user to enable it.
        locationService = new LocationService(this);
        if (!locationService.isLocationAvailable()){
            locationService.askToEnableLocation();
        }
    }
}
