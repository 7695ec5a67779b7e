/*
 * Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base, not
 * served), under the obfuscated name LocationMapFragment2 uses: f = isGooglePlayServicesAvailable,
 * always 0 (SUCCESS) since the map stand-in needs no services.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class i21 {
    private i21() {}

    public static int f(Context context) {
        return 0;
    }
}
