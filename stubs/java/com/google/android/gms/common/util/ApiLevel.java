/*
 * Stand-in for com.google.android.gms.common.util.PlatformVersion (play-services-basement, not
 * served), under the name and member name the copied ReceiverCompat uses: whether
 * Context.registerReceiver takes the exported/not-exported flag (API 33 on).
 */
package com.google.android.gms.common.util;

import android.os.Build;

public final class ApiLevel {

    private ApiLevel() {
    }

    public static boolean supportsReceiverFlags() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
