/*
 * Reads an IntentResult from a SafeParcelable parcel. Field 1 becomes the result code, 2 the
 * request code and 3 an Intent.
 */
package com.dormerex.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.ParcelReader;
import com.google.android.gms.signin.internal.IntentResult;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerEnd = ParcelReader.readHeader(parcel);
        int resultCode = 0;
        int requestCode = 0;
        Intent dataIntent = null;

        // Fields may come in any order. Each one is read by its id until the header's end
        // position.
        while (parcel.dataPosition() < headerEnd) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    resultCode = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    requestCode = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 3:
                    dataIntent = ParcelReader.readParcelable(parcel, fieldHeader, Intent.CREATOR);
                    break;
                // Unknown ids are skipped by their recorded size, so later fields stay aligned.
                // Any missing field keeps 0 or null.
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        ParcelReader.finishHeader(parcel, headerEnd);
        return new IntentResult(resultCode, requestCode, dataIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
