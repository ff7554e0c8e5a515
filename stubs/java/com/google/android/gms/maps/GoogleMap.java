// Stand-in for Google Maps' GoogleMap (play-services-maps draws through Google Play services, which
// Robolectric and plain devices lack): keeps the camera, markers and polylines in memory; a camera
// change takes effect at once and the camera-move and camera-idle listeners run afterwards on the
// main looper, as on a real map.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final SupportMapFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f, maxZoom = 21f;
    private boolean myLocationEnabled;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        View view = fragment.getView();
        // Unlike the library, which throws on a bounds update before the map is laid out, a
        // zero-size view is not refused here.
        int width = view == null ? 0 : view.getWidth(), height = view == null ? 0 : view.getHeight();
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        // an unmeasured map is taken as one 256 dp tile
        CameraPosition next = update.change.apply(camera, width > 0 ? width : (int) (256 * density),
                height > 0 ? height : (int) (256 * density), density);
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Nothing is drawn, so the animation ends where moveCamera does. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; the library throws SecurityException when location permission
        // is missing.
        myLocationEnabled = enabled;
        fragment.showMyLocationButton(enabled);
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The my-location button's click; with no location layer here, the map's own move is left out. */
    void onMyLocationButtonClick() {
        if (myLocationButtonClickListener != null) myLocationButtonClickListener.onMyLocationButtonClick();
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }
}
