/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps, not served):
 * initialize always succeeds (0).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static int initialize(Context context) {
        return 0;
    }
}
