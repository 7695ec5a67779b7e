/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location,
 * not served): getLastLocation, whose result hands the location to addOnSuccessListener(Activity,
 * listener) at once. The last known location comes from the platform LocationManager (GPS, else
 * network); null when there is none or no permission.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public LastLocation getLastLocation() {
        return new LastLocation(lastKnown());
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The finished getLastLocation task. */
    public static final class LastLocation {
        private final Location location;

        LastLocation(Location location) {
            this.location = location;
        }

        public LastLocation addOnSuccessListener(Activity activity, OnSuccessListener<? super Location> listener) {
            listener.onSuccess(location);
            return this;
        }
    }
}
