/*
 * Stand-in for the auth-proxy options of play-services-auth (not served), under the name and member
 * name the copied AuthServiceClient uses: the extras sent with the service request.
 */
package com.google.android.gms.auth.api.internal;

import android.os.Bundle;

public interface ExtraBundleProvider {
    Bundle getBundle();
}
