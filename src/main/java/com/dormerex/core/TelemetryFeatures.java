/*
 * Defines one Feature named CLIENT_TELEMETRY with value 1L, plus a one-element array holding that
 * same instance.
 */
package com.dormerex.core;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures
{
    public static final Feature clientTelemetry;
    public static final Feature[] telemetryFeatures;
    
    static {
        final Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetry = feature;
        telemetryFeatures = new Feature[] { feature };
    }
}
