package com.dormerex.core;

import android.os.Build;

public final class PendingIntentFlags {
    /**
     * 67108864 is PendingIntent.FLAG_IMMUTABLE. Below API 23 it is 0, so OR-ing it in changes
     * nothing.
     */
    public static final int flagImmutable = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
}
