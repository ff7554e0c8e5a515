/*
 * Gives a one-off reading of the device location from the platform LocationManager. It is created
 * through its constructor with a Context, and the constructor immediately calls requestLocation,
 * which prefers the network provider's last known fix, falls back to GPS, and caches the
 * coordinates. The getters refresh from that cached Location, isLocationAvailable reports whether
 * any provider is on, and askToEnableLocation offers the system settings screen.
 */
package com.obnovan.bar.project.javaClass;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

public class LocationService extends Service implements LocationListener {

    private LocationManager locationManager;
    private Location lastLocation;
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private boolean locationAvailable = false;
    /**
     * Both start at 0.0 and keep their last cached value when later lookups find no fix.
     */
    private double longitude, latitude;
    Context context;

    /**
     * Passed to requestLocationUpdates as the minimum interval and the minimum distance between
     * updates.
     */
    final int minTimeMillis = 60000; // 1 minute
    final int minDistanceMeters = 10; // 10 meters

    public LocationService(Context context) {
        this.context = context;
        requestLocation();
    }

    /**
     * True means at least one provider is switched on, not that a fix has been obtained.
     */
    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    public double getLatitude() {
        if(lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    /**
     * Recomputes provider state on each call. It returns null when location permission is missing,
     * and otherwise the network or GPS last known fix. When both providers are off, it returns
     * whatever lastLocation already held from an earlier call.
     */
    public Location requestLocation() {
        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {
            locationAvailable = false;
        } else {

            locationAvailable = true;

            if (!hasLocationPermission()) {
                lastLocation = null;
                return lastLocation;
            } else {
                // Network is tried first. GPS is asked only if the network gave no last known fix,
                // so when both have one, the network fix wins.
                if (networkEnabled) {
                    // Registering this listener keeps updates coming until onLocationChanged
                    // removes them.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            minTimeMillis,
                            minDistanceMeters, this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                if (gpsEnabled) {
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                minTimeMillis,
                                minDistanceMeters, this);

                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }

            }
        }

        return lastLocation;
    }

    public double getLongitude() {
        if(lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    /**
     * Only fine location is checked; 0 is PackageManager.PERMISSION_GRANTED.
     */
    public boolean hasLocationPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }

    /**
     * The positive button opens the system location settings through
     * LocationSettingsClickListener, and the negative button cancels the prompt.
     */
    public void askToEnableLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("موقعیت یاب غیر فعال است . تمایل دارید به منوی آن بروید؟");
        builder.setPositiveButton("فعال کردن",new LocationSettingsClickListener(this));
        builder.setNegativeButton("بی خیال", new CancelClickListener(this));
        builder.show();
        Log.i("_gps", "run");
    }

    @Override
    public void onLocationChanged(Location location) {
        // the fix that the updates were asked for has come: nothing else listens, so they end here
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
