/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, not
 * served), under the obfuscated name LocationMapFragment2 uses: a = fromResource.
 */
package com.google.android.gms.maps.model;

public final class ox1 {
    private ox1() {}

    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
