/*
 * Holds one contact-details record (id, header text, type, message, mobile number, email and an
 * enable flag) that can be built from values, from a JsonWrapper or from a Parcel, and written
 * back to a Parcel. The six strings are checked non-null when built from values or from a Parcel,
 * and equals, hashCode and toString cover all seven fields in the same order. writeToParcel and
 * the Parcel constructor must keep the same field order, since Parcel data carries no field names.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MobileInfo implements Parcelable
{
   public String id;

   public String headerText;

   public String type;

   public String message;

   public String mobileNumber;

   public String email;

   public boolean enable;

   public final String getEmail() {
        return this.email;
    }

    public final boolean getEnable()
    {
        return this.enable;
    }

    public final String getMessage() { return this.message; }

    public final String getMobileNumber() { return this.mobileNumber; }

    /** The getters above under the names the personal-info screen (PersonalInfoFragment) uses. */
    public final boolean isEditable() { return getEnable(); }

    public final String getErrorMessage() { return getMessage(); }

    public final String getNumber() { return getMobileNumber(); }

    public final String getEmailAddress() { return getEmail(); }

    @Override
    public int describeContents() { return 0; }

    public final String getType()
    {
        return this.type;
    }

    /**
     * Each string argument is checked with Intrinsics, and a null one throws before any field is
     * set.
     */
    public MobileInfo(String id, String headerText, String type, String message, String mobileNumber, String email, boolean enable)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(headerText, "headerText");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        this.id = id;
        this.headerText = headerText;
        this.type = type;
        this.message = message;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.enable = enable;
    }

    // Uses empty defaults for the optional arguments flagged in mask.
    public MobileInfo(String id, String headerText, String type, String message, String mobileNumber, String email, boolean enable, int mask, DefaultConstructorMarker marker) {
        // Bit 2 stands for headerText up to bit 64 for enable; id has no bit, so it is always
        // taken as passed. For example mask 126 (2+4+8+16+32+64) replaces all six with "" and
        // false, so nulls can be passed for them without failing the checks.
        this(id,
                (mask & 2) != 0 ? "" : headerText,
                (mask & 4) != 0 ? "" : type,
                (mask & 8) != 0 ? "" : message,
                (mask & 16) != 0 ? "" : mobileNumber,
                (mask & 32) != 0 ? "" : email,
                (mask & 64) != 0 ? false : enable);
    }


    public MobileInfo(JsonWrapper jsonObject)
    {
        // Mask 126 lets this call pass nulls; id stays "" since no JSON key sets it, and each
        // later field falls back to "" or false when its key is absent.
        this("", null, null, null, null, null, false, 126, null);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        headerText = jsonObject.getString("headerText", "");

        type = jsonObject.getString("type", "");

        message = jsonObject.getString("message", "");

        mobileNumber = jsonObject.getString("mobileNumber", "");

        email = jsonObject.getString("email", "");

        enable = jsonObject.getBoolean("enable", false);
    }

    @Override
    public String toString() {
        return "MobileInfoDao(id="
                + this.id
                + ", headerText="
                + this.headerText
                + ", type="
                + this.type
                + ", message="
                + this.message
                + ", mobileNumber="
                + this.mobileNumber
                + ", email="
                + this.email
                + ", enable="
                + this.enable
                + ")";
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order equals compares them, multiplying by 31 at each step, so
        // equal records give equal hashes; enable adds 1 or 0.
        int result = this.id.hashCode();
        result = result * 31 + this.headerText.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.message.hashCode();
        result = result * 31 + this.mobileNumber.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + (this.enable ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MobileInfo)) {
            return false;
        } else {
            MobileInfo info = (MobileInfo)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!Intrinsics.areEqual(this.id, info.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headerText, info.headerText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, info.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, info.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobileNumber, info.mobileNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, info.email)) {
                return false;
            } else {
                return this.enable == info.enable;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order here must match the reads in the Parcel constructor; enable goes last as a
        // single byte, 1 for true and 0 for false.
        parcel.writeString(this.id);
        parcel.writeString(this.headerText);
        parcel.writeString(this.type);
        parcel.writeString(this.message);
        parcel.writeString(this.mobileNumber);
        parcel.writeString(this.email);
        parcel.writeByte(this.enable ? (byte)1 : 0);
    }

    public MobileInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        String id = parcel.readString();
        // A null string read from the Parcel throws here, keeping the non-null rule of the other
        // constructors.
        Intrinsics.checkNotNull(id);


        String headerText = parcel.readString();
        Intrinsics.checkNotNull(headerText);

        String type = parcel.readString();
        Intrinsics.checkNotNull(type);
        String message = parcel.readString();
        Intrinsics.checkNotNull(message);
        String mobileNumber = parcel.readString();
        Intrinsics.checkNotNull(mobileNumber);
        String email = parcel.readString();
        Intrinsics.checkNotNull(email);
        this.id = id;
        this.headerText = headerText;
        this.type = type;
        this.message = message;
        this.mobileNumber = mobileNumber;
        this.email = email;
        // Any non-zero byte reads as true.
        this.enable = parcel.readByte() != 0;
    }

    /**
     * Android finds this creator through the public static CREATOR field to rebuild single records
     * and arrays from a Parcel.
     */
    public static final class MobileInfoCreator implements Creator<MobileInfo> {
        @Override
        public MobileInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MobileInfo(parcel);
        }

        @Override
        public MobileInfo[] newArray(int size) { return new MobileInfo[size]; }

        public MobileInfoCreator() {}

        /**
         * The marker argument is ignored.
         */
        public MobileInfoCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final MobileInfoCreator CREATOR = new MobileInfoCreator(null);
}
