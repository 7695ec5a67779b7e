/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, not
 * served): getFusedLocationProviderClient gives the activity a FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
