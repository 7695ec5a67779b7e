package com.dormerex.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for the advertising-id service. Written from its caller, AdvertisingIdServiceStub:
 * getToken asks for the id (code 1), handleResult asks whether ad tracking is limited (code 2).
 */
public final class AdvertisingIdServiceProxy extends AdvertisingIdProxy implements IRemoteStatus {

    public AdvertisingIdServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getToken() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean handleResult(boolean bool) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(bool ? 1 : 0);
        Parcel reply = transactAndRead(2, data);
        boolean limited = reply.readInt() != 0;
        reply.recycle();
        return limited;
    }
}
