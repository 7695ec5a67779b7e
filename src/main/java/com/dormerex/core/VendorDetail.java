/*
 * Carries one vendor's code, name, branch, rank and a download flag; it can be built directly,
 * from a JSON object or from a Parcel, and written back to a Parcel. writeToParcel and the parcel
 * constructor must keep the same field order. equals and hashCode cover all five fields, and
 * toString lists them.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VendorDetail implements Parcelable {
    /**
     * Android looks up the public static CREATOR field when it rebuilds a VendorDetail from a
     * parcel; createFromParcel passes the parcel to the parcel constructor.
     */
    public static final VendorDetailCreator CREATOR = new VendorDetailCreator(null);
    public boolean downEnable;
    public String vendorBranch;
    public String vendorCode;
    public String vendorName;
    public String vendorRank;

    public static final class VendorDetailCreator implements Parcelable.Creator<VendorDetail> {
        public VendorDetailCreator() {
        }

        /**
         * Extra constructor that takes a marker it ignores and just delegates to the no-argument
         * one.
         */
        public VendorDetailCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public VendorDetail createFromParcel(Parcel parcel) {
            return new VendorDetail(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public VendorDetail[] newArray(int size) {
            return new VendorDetail[size];
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VendorDetail)) {
            return false;
        }
        VendorDetail vendorDetail = (VendorDetail) obj;
        return Intrinsics.areEqual(this.vendorCode, vendorDetail.vendorCode) && Intrinsics.areEqual(this.vendorName, vendorDetail.vendorName) && Intrinsics.areEqual(this.vendorBranch, vendorDetail.vendorBranch) && Intrinsics.areEqual(this.vendorRank, vendorDetail.vendorRank) && this.downEnable == vendorDetail.downEnable;
    }

    public final String getVendorBranch() {
        return this.vendorBranch;
    }

    public final String getVendorCode() {
        return this.vendorCode;
    }

    public final String getVendorName() {
        return this.vendorName;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string, so none of them may be null here; downEnable adds 1 when
        // true and 0 otherwise.
        int result = (((this.vendorCode.hashCode() * 31 + this.vendorName.hashCode()) * 31
                + this.vendorBranch.hashCode()) * 31 + this.vendorRank.hashCode()) * 31;
        return result + (this.downEnable ? 1 : 0);
    }

    public final boolean isDownEnable() {
        return this.downEnable;
    }

    @Override
    public String toString() {
        StringBuilder m = new StringBuilder("VendorDetailDao(vendorCode=");
        m.append(this.vendorCode);
        m.append(", vendorName=");
        m.append(this.vendorName);
        m.append(", vendorBranch=");
        m.append(this.vendorBranch);
        m.append(", vendorRank=");
        m.append(this.vendorRank);
        m.append(", downEnable=");
        m.append(this.downEnable);
        m.append(')');
        return m.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is code, name, branch, rank, then the flag as a byte; the parcel constructor
        // reads in the same order, so changing one means changing both.
        parcel.writeString(this.vendorCode);
        parcel.writeString(this.vendorName);
        parcel.writeString(this.vendorBranch);
        parcel.writeString(this.vendorRank);
        parcel.writeByte(this.downEnable ? (byte) 1 : (byte) 0);
    }

    public VendorDetail(String vendorCode, String vendorName, String vendorBranch, String vendorRank, boolean downEnable) {
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.vendorBranch = vendorBranch;
        this.vendorRank = vendorRank;
        this.downEnable = downEnable;
    }

    // Bits of mask select which trailing arguments fall back to their defaults.
    public VendorDetail(String vendorCode, String vendorName, String vendorBranch, String vendorRank, boolean downEnable, int mask, DefaultConstructorMarker marker) {
        // A mask of 30 sets bits 2, 4, 8 and 16, so name, branch and rank become empty and
        // downEnable becomes false; vendorCode, bit 1, always keeps the value passed in.
        this(vendorCode, (mask & 2) != 0 ? "" : vendorName, (mask & 4) != 0 ? "" : vendorBranch, (mask & 8) != 0 ? "" : vendorRank, (mask & 16) != 0 ? false : downEnable);
    }

    public VendorDetail(Parcel parcel) {
        String readString = parcel.readString();
        // Each string must have been written non-null; a null read here makes checkNotNull throw
        // before any field is set.
        Intrinsics.checkNotNull(readString);
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        String readString3 = parcel.readString();
        Intrinsics.checkNotNull(readString3);
        String readString4 = parcel.readString();
        Intrinsics.checkNotNull(readString4);
        this.vendorCode = readString;
        this.vendorName = readString2;
        this.vendorBranch = readString3;
        this.vendorRank = readString4;
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.downEnable = parcel.readByte() != 0;
    }

    public VendorDetail(JsonWrapper jsonObject) {
        // Starts from the defaults (mask 30), then overwrites every field from the JSON object,
        // falling back to an empty string or false for each key.
        this("", null, null, null, false, 30, null);
        String str = "";
        this.vendorCode = jsonObject.getString("vendorCode", str);
        this.vendorName = jsonObject.getString("vendorName", str);
        this.vendorBranch = jsonObject.getString("vendorBranch", str);
        this.vendorRank = jsonObject.getString("vendorRank", str);
        this.downEnable = jsonObject.getBoolean("downEnable", false);
    }
}
