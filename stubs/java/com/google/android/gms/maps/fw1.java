/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps, not served),
 * under the obfuscated name LocationMapFragment2 uses: a = newCameraPosition.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class fw1 {
    private fw1() {}

    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
