/*
 * Stand-in for the IGoogleLocationManagerService binder interface of play-services-location (not
 * served), under the name and method names the copied GoogleLocationServiceProxy uses.
 */
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface GoogleLocationService extends IInterface {
    void requestLocationUpdates(LocationUpdateRequest request, LocationUpdateCallback callback) throws RemoteException;

    Location getLastLocation() throws RemoteException;
}
