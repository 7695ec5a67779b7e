/*
 * Stand-in for the location-request update parcelable of play-services-location (not served), under
 * the name the copied GoogleLocationServiceProxy uses; it is only written to a parcel there.
 */
package com.google.android.gms.internal.location;

import android.os.Parcelable;

public abstract class LocationUpdateRequest implements Parcelable {
}
