/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, not
 * served), under the obfuscated name LocationMapFragment2 uses: a = getFusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class zv1 {
    private zv1() {}

    public static wv1 a(Activity activity) {
        return new wv1(activity);
    }
}
