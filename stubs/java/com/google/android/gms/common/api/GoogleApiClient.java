/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, not served):
 * only its two listener interfaces, ConnectionCallbacks and OnConnectionFailedListener.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface GoogleApiClient {
    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
