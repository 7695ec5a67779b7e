/*
 * Stand-in for the status-callback binder interface of play-services-location (not served), under the
 * name the copied GoogleLocationServiceProxy uses; it is only written to a parcel there.
 */
package com.google.android.gms.internal.location;

import android.os.IInterface;

public interface LocationUpdateCallback extends IInterface {
}
