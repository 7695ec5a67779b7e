/*
 * Turns a binder for the advertising-ID service into an IRemoteStatus: null stays null, a local
 * object already registered under that descriptor is returned as is, and any other binder is
 * wrapped in a proxy.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderStub3 implements IRemoteStatus {
    public static IRemoteStatus asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof IRemoteStatus) {
            return (IRemoteStatus) queryLocalInterface;
        }
        return new AdvertisingIdServiceProxy(binder);
    }
}
