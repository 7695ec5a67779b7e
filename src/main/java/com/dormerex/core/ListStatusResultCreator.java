package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads a ListStatusResult back from the fields its writeToParcel writes: the items under id 1,
 * the token under id 2. Written from its only caller, ListStatusResult.
 */
public final class ListStatusResultCreator implements Parcelable.Creator<ListStatusResult> {
    @Override
    public final ListStatusResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List items = null;
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    items = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListStatusResult(items, token);
    }

    @Override
    public final ListStatusResult[] newArray(int size) {
        return new ListStatusResult[size];
    }
}
