/*
 * Stand-in for the sign-in result parcelable of play-services-base (not served) that the copied
 * ResultCreator creates, under the name it uses: a version, a connection result code (0 is
 * success) and an optional resolution intent.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentResult extends AbstractSafeParcelable implements Result {

    private final int versionCode;
    private final int connectionResultCode;
    private final Intent intent;

    public IntentResult(int versionCode, int connectionResultCode, Intent intent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.intent = intent;
    }

    @Override
    public Status getStatus() {
        return connectionResultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeInt(parcel, 2, connectionResultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
