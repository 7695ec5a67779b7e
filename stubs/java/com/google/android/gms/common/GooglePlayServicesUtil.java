/*
 * Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (play-services-base, not
 * served): isGooglePlayServicesAvailable, the static form of GoogleApiAvailability's check, always
 * answers 0 (ConnectionResult.SUCCESS) since the map stand-in needs no services.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {}

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
