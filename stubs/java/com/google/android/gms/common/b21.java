/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (play-services-basement, not
 * served), under the obfuscated name LocationMapFragment2 uses.
 */
package com.google.android.gms.common;

public final class b21 {
    public final int errorCode;

    public b21(int errorCode) {
        this.errorCode = errorCode;
    }
}
