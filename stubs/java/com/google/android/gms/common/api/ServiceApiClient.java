/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-basement, not
 * served), under the names the copied ClientFactory uses for its two listener types; they are only
 * passed along there.
 */
package com.google.android.gms.common.api;

public abstract class ServiceApiClient {

    public interface ConnectionCallbacks {
    }

    public interface ConnectionFailedListener {
    }
}
