/*
 * Stand-in for the IAuthService binder proxy of play-services-auth (not served), under the name the
 * copied AuthServiceClient uses.
 */
package com.google.android.gms.auth.api.internal;

import android.os.IBinder;
import android.os.IInterface;

public class AuthServiceProxy implements IInterface {

    private final IBinder remote;

    public AuthServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
