/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, not served):
 * the builder of a marker's position, title, icon and flatness.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    public boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
