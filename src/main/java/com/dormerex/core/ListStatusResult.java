/*
 * Parcelable result that carries a list of items and an optional token, where the token alone
 * decides the status. CREATOR rebuilds instances from what writeToParcel writes.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ListStatusResult extends AbstractSafeParcelable implements Result {
   public static final Parcelable.Creator<ListStatusResult> CREATOR = new ListStatusResultCreator();
   public final String token;
   public final List items;

   public ListStatusResult(List items, String token) {
      this.items = items;
      this.token = token;
   }

   @Override
   public final Status getStatus() {
      Status status;
      // Only a null token reports RESULT_CANCELED; the items list plays no part in the status.
      if (this.token != null) {
         status = Status.RESULT_SUCCESS;
      } else {
         status = Status.RESULT_CANCELED;
      }

      return status;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header records where the object starts so finishObjectHeader can write its size. Ids 1
      // and 2 tag the items and the token, and false leaves null values out of the parcel.
      int size = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeStringList(parcel, 1, this.items, false);
      SafeParcelWriter.writeString(parcel, 2, this.token, false);
      SafeParcelWriter.finishObjectHeader(parcel, size);
   }
}
