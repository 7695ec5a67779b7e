/*
 * Stand-in for com.google.android.gms.common.api.Api (play-services-basement, not served), under the
 * names the copied ClientFactory uses: Client is Api.Client, ClientBuilder is
 * Api.AbstractClientBuilder.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class ServiceApi {

    private ServiceApi() {
    }

    public interface Client {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                ServiceApiClient.ConnectionCallbacks callbacks, ServiceApiClient.ConnectionFailedListener connectionFailedListener);
    }
}
