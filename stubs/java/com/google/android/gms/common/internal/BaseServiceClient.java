/*
 * Stand-in for com.google.android.gms.common.internal.GmsClient (play-services-basement, not
 * served), under the name and member names the copied AuthServiceClient and CredentialsClient use
 * (getInterfaceDescriptor is getServiceDescriptor, getExtras is getGetServiceRequestExtraArgs). It
 * never binds a service in this build.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class BaseServiceClient {

    private final ClientSettings clientSettings;

    protected BaseServiceClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        this.clientSettings = clientSettings;
    }

    public abstract String getInterfaceDescriptor();

    public abstract String getStartServiceAction();

    public abstract IInterface createServiceInterface(IBinder binder);

    public Bundle getExtras() {
        return new Bundle();
    }

    public boolean requiresSignIn() {
        return false;
    }

    public int getMinApkVersion() {
        return 12451000;
    }

    public boolean hasValidAccountAndScopes() {
        return false;
    }

    public final ClientSettings getClientSettings() {
        return clientSettings;
    }
}
