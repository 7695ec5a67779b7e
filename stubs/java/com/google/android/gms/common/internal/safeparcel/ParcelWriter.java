/*
 * Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
 * (play-services-basement, not served), under the name and member names the copied
 * ParcelableResult uses; it writes through the SafeParcelWriter stand-in.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class ParcelWriter {

    private ParcelWriter() {
    }

    public static int beginHeader(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }
}
