// Stand-in for Google Maps' Marker: a marker held in the in-memory GoogleMap's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker, which adds it to the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The map shows one info window at a time. */
    public void showInfoWindow() {
        for (Marker marker : map) {
            // Only sets a flag, which nothing in this stub reads, unlike Google Maps, which draws
            // the info window over the marker.
            marker.infoWindowShown = marker == this;
        }
    }

    public void remove() {
        map.remove(this);
    }
}
