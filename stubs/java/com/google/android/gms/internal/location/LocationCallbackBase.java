/*
 * Stand-in for the location-status callback stub of play-services-location (not served), under the
 * name the copied LocationCallbackAdapter uses: it receives a status and a location.
 */
package com.google.android.gms.internal.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;

public abstract class LocationCallbackBase {
    public abstract void onLocationResult(Status status, Location location);
}
