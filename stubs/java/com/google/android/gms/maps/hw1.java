/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps, not served), under
 * the obfuscated name LocationMapFragment2 uses: a = initialize, which always succeeds (0).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class hw1 {
    private hw1() {}

    public static int a(Context context) {
        return 0;
    }
}
