/*
 * Provides a service API client builder. Its buildClient override reads the connection key as a
 * PlaceholderKey and reads the shared client flags, but it returns no client. The context, looper,
 * settings and callbacks it receives are not used.
 */
package com.dormerex.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.ServiceApi;
import com.google.android.gms.common.api.ServiceApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.ServiceClientImpl;

/**
 * Builder for the service client.
 */
public final class ClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.Client buildClient(Context context,
        Looper looper, ClientSettings clientSettings,
        Object key, ServiceApiClient.ConnectionCallbacks callbacks,
        ServiceApiClient.ConnectionFailedListener connectionFailedListener) {
        PlaceholderKey placeholderKey = (PlaceholderKey) key;
        int clientFlags = ServiceClientImpl.CLIENT_FLAGS;
        // Always fails with a NullPointerException.
        throw null;
    }
}
