/*
 * Forwards getBanner across a Binder to the remote object named by the interface descriptor passed
 * to the superclass. The index is written to a parcel and sent as transaction code 1. The strong
 * binder in the reply is wrapped as an AddressResult, and the reply parcel is recycled before the
 * result is returned.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;
import com.google.android.gms.internal.maps.RemoteProxy;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements IBannerService {
    public BitmapDescriptorFactoryProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final AddressResult getBanner(int index) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(index);
        parcel = transact(1, parcel);
        AddressResult bd = AddressResult.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return bd;
    }
}
