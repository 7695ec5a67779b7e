/*
 * Holds a success flag, an optional message and two codes, and writes them as a SafeParcelable
 * with field ids 1 to 4. Parcels are created through CREATOR.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.StateCodes;
import com.google.android.gms.common.TypeCodes;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.ParcelWriter;

import androidx.annotation.Nullable;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableCreator();

    public final boolean success;

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final @Nullable String message;
    public final int typeCode;
    public final int stateCode;

    public ParcelableResult(boolean success, @Nullable String message, int typeCode, int stateCode) {
        this.success = success;
        this.message = message;
        // The stored codes are the result of convert minus one. The getters pass the stored value
        // back through convert and do not add the one back.
        this.typeCode = TypeCodes.convert(typeCode) - 1;
        this.stateCode = StateCodes.convert(stateCode) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The four fields are written in id order between beginHeader and finishHeader. The
        // message is written with false as the last argument.
        int startHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, success);
        ParcelWriter.writeString(parcel, 2, message, false);
        ParcelWriter.writeInt(parcel, 3, typeCode);
        ParcelWriter.writeInt(parcel, 4, stateCode);
        ParcelWriter.finishHeader(parcel, startHeader);
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final int getStateValue() {
        return StateCodes.convert(this.stateCode);
    }

    public final int getTypeValue() {
        return TypeCodes.convert(this.typeCode);
    }
}
