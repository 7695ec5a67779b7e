/*
 * Stand-in for the status-value conversion of play-services-basement's Google-certificates lookup
 * response (not served), under the name the copied ParcelableResult uses: a stored 0-based ordinal
 * to its 1-based value, the first value for anything negative.
 */
package com.google.android.gms.common;

public final class TypeCodes {

    private TypeCodes() {
    }

    public static int convert(int ordinal) {
        return ordinal >= 0 ? ordinal + 1 : 1;
    }
}
