/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, not
 * served): the marker icon, kept as a drawable resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
