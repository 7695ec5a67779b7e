/*
 * Stand-in for the binder parcel helper of play-services-basement (not served), under the name and
 * member names the copied DynamiteLoaderProxy uses.
 */
package com.google.android.gms.internal.common;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
