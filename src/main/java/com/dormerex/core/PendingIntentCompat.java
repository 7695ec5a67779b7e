/*
 * Works out once, at class load, which flag to add to PendingIntent requests. It gives
 * FLAG_IMMUTABLE on API 31 and up, or on API 30 when the codename check passes, and 0 otherwise.
 */
package com.dormerex.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {
    /**
     * Read-only after static init; getBroadcastPendingIntent does not apply it, so callers must
     * add it to flags themselves.
     */
    public static final int pendingIntentFlags;

    static {
        boolean immutableSupported = true;
        if (Build.VERSION.SDK_INT < 31) {
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30, only a single-letter codename from 'S' to 'Z' counts as supported
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    immutableSupported = false;
                }
            } else {
                // Below API 30 the flag is never used.
                immutableSupported = false;
            }
        }
        pendingIntentFlags = immutableSupported ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    public static PendingIntent getBroadcastPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
