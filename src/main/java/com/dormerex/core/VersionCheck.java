/*
 * Holds one constant telling whether the device runs API 27 or later.
 */
package com.dormerex.core;

import android.os.Build;

public interface VersionCheck {
    boolean IS_API_27_OR_LATER = Build.VERSION.SDK_INT >= 27;
}
