/*
 * Client-side Binder proxy for the Google location manager service. requestLocationUpdates sends a
 * request and a callback binder, and getLastLocation reads back one Location. Each call runs as a
 * synchronous transaction built with BinderInterfaceProxy's helpers.
 */
package com.dormerex.core;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.GoogleLocationService;
import com.google.android.gms.internal.location.LocationUpdateCallback;
import com.google.android.gms.internal.location.LocationUpdateRequest;
import com.google.android.gms.internal.location.ParcelUtil;

public final class GoogleLocationServiceProxy extends BinderInterfaceProxy implements GoogleLocationService {

    public GoogleLocationServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void requestLocationUpdates(LocationUpdateRequest locationRequest, LocationUpdateCallback callback) throws RemoteException {
        Parcel proxy = obtainRequestParcel();
        // The request is written before the callback, and the remote side reads the parcel in that
        // same order.
        ParcelUtil.writeTyped(proxy, locationRequest);
        ParcelUtil.writeInterface(proxy, callback);
        transactAndVerify(82, proxy);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        Parcel proxy = obtainRequestParcel();
        Parcel stub = transactAndRead(7, proxy);
        // The reply from transactAndRead belongs to this method, so it is recycled once the
        // Location is read.
        Location localLocation = (Location) ParcelUtil.readTyped(stub, Location.CREATOR);
        stub.recycle();
        return localLocation;
    }
}
