/*
 * Rebuilds a Feature from a safe-parcel encoding. createFromParcel reads field 1 as a string,
 * field 2 as an int and field 3 as a long, and newArray makes Feature arrays.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.ParcelHelper;

/**
 * Creates a {@link Payload} from a parcel.
 */
public final class PayloadParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults when a field is absent: a null string, a 0 int and a -1 long.
        String event = null;
        long fund = -1;
        int price = 0;

        int start = ParcelHelper.beginHeader(parcel);
        // Reads headers until dataPosition reaches the value beginHeader returned. Unknown field
        // ids are skipped, so extra fields do not break parsing.
        while (parcel.dataPosition() < start) {
            int header = ParcelHelper.readFieldHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    event = ParcelHelper.readString(parcel, header);
                    break;
                case 2:
                    price = ParcelHelper.readInt(parcel, header);
                    break;
                case 3:
                    fund = ParcelHelper.readLong(parcel, header);
                    break;
                default:
                    ParcelHelper.skipField(parcel, header);
                    break;
            }
        }

        ParcelHelper.finishHeader(parcel, start);
        return new Feature(event, price, fund);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
