/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, not served),
 * under the obfuscated name LocationMapFragment2 uses: e = onMapReady.
 */
package com.google.android.gms.maps;

public interface iw1 {
    void e(gw1 map);
}
