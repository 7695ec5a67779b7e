/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, not served),
 * under the obfuscated name LocationMapFragment2 uses: K = position, L = title, G = icon,
 * B = flat.
 */
package com.google.android.gms.maps.model;

public final class qx1 {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    public boolean flat;

    public qx1 K(LatLng position) {
        this.position = position;
        return this;
    }

    public qx1 L(String title) {
        this.title = title;
        return this;
    }

    public qx1 G(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public qx1 B() {
        this.flat = true;
        return this;
    }
}
