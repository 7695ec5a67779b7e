/*
 * Stand-in for the binder proxy base class of play-services-basement (not served), under the name
 * and member names the copied DynamiteLoaderV2Proxy uses: the same class the BaseProxy stand-in
 * stands for, whose obtainData it calls obtainParcel.
 */
package com.google.android.gms.internal.common;

import android.os.IBinder;
import android.os.Parcel;

public class RemoteStub extends BaseProxy {

    protected RemoteStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainParcel() {
        return obtainData();
    }
}
