/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, not served),
 * under the obfuscated name LocationMapFragment2 uses: only its two listener interfaces,
 * a = ConnectionCallbacks (y = onConnected, r = onConnectionSuspended) and
 * b = OnConnectionFailedListener (w = onConnectionFailed).
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.b21;

public interface t21 {
    interface a {
        void y(Bundle connectionHint);

        void r(int cause);
    }

    interface b {
        void w(b21 result);
    }
}
