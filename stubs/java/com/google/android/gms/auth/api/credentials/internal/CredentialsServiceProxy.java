/*
 * Stand-in for the ICredentialsService binder proxy of play-services-auth (not served), under the
 * name the copied CredentialsClient uses.
 */
package com.google.android.gms.auth.api.credentials.internal;

import android.os.IBinder;
import android.os.IInterface;

public class CredentialsServiceProxy implements IInterface {

    private final IBinder remote;

    public CredentialsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
