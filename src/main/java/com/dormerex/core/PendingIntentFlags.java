package com.dormerex.core;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    /**
     * Below API 23 it is 0, so OR-ing it in changes nothing.
     */
    public static final int flagImmutable = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
