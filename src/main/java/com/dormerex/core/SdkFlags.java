/*
 * Holds a flag value: 0x2000000 on SDK 31 and above, and 0 below it.
 */
package com.dormerex.core;

import android.os.Build;

public final class SdkFlags {
    public static final int overlayFlag = (Build.VERSION.SDK_INT >= 31) ? 0x2_000000 : 0;
}
