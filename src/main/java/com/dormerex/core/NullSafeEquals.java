/*
 * Compares possibly null references: the same reference, or both null, gives true; otherwise a
 * null first argument gives false, and anything else uses a.equals(b).
 */
package com.dormerex.core;

import javax.annotation.CheckForNull;

public final class NullSafeEquals {
    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        if (a == b) {
            return true;
        }
        if (a != null) {
            return a.equals(b);
        }
        return false;
    }
}
