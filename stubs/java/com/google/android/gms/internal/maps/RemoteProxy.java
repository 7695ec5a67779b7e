/*
 * Stand-in for the binder proxy base class of play-services-maps (not served), under the name and
 * member names the copied BitmapDescriptorFactoryProxy uses: the basement's proxy (see BaseProxy),
 * whose obtainData it calls obtainParcel.
 */
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.common.BaseProxy;

public class RemoteProxy extends BaseProxy {

    protected RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainParcel() {
        return obtainData();
    }
}
