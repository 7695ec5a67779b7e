/*
 * Sets scroll limits and a virtual source view on an AccessibilityRecord only on API levels that
 * have those setters; on older levels each call does nothing.
 */
package com.dormerex.core;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {

    public static void setMaxScrollX(AccessibilityRecord r, int max) {
        if (Build.VERSION.SDK_INT >= 15) r.setMaxScrollX(max);
    }

    public static void setMaxScrollY(AccessibilityRecord r, int max) {
        if (Build.VERSION.SDK_INT >= 15) r.setMaxScrollY(max);
    }

    public static void setSource(AccessibilityRecord event, View root, int virtualDescendantId) {
        // Needs API level 16, one above the scroll setters.
        if (Build.VERSION.SDK_INT >= 16) event.setSource(root, virtualDescendantId);
    }

}
