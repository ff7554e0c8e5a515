// Stand-in for Google Maps' CameraUpdateFactory: builds the camera changes the app asks for; a
// bounds update fits the bounds into the map view (Web Mercator, 256 px tiles) less the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                double west = bounds.southwest.longitude, east = bounds.northeast.longitude;
                if (east < west) east += 360;
                double top = mercatorY(bounds.northeast.latitude), bottom = mercatorY(bounds.southwest.latitude);
                double centerY = (top + bottom) / 2;
                double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
                LatLng center = new LatLng(centerLat, (west + east) / 2);
                // spans as fractions of the world, fitted into the view less the padding
                double spanX = Math.max((east - west) / 360, 1e-9), spanY = Math.max(bottom - top, 1e-9);
                double fitW = Math.max(width - 2 * padding, 1), fitH = Math.max(height - 2 * padding, 1);
                double tile = 256 * density;
                double zoom = Math.min(log2(fitW / (tile * spanX)), log2(fitH / (tile * spanY)));
                // Keeps the current tilt and bearing, where the library's bounds update resets
                // both to 0.
                return new CameraPosition(center, (float) zoom, current.tilt, current.bearing);
            }
        });
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
