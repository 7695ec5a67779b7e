/*
 * Holds one record of four strings: an id, Thai and English descriptions, and a province code. A
 * record can be built directly, from a JsonWrapper or from a Parcel, and passed between Android
 * components. The JSON constructors first fill every field with an empty string through the masked
 * constructor, then overwrite each field from keys that depend on fixedSystem. writeToParcel and
 * the Parcel constructor must keep the same field order, and Creator rebuilds instances through
 * that constructor. equals and hashCode both use all four fields, so equal records hash alike.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Amphur implements Parcelable {
    public String amphurId;
    public String descriptionEn;
    public String descriptionTh;
    public String provinceCode;

    /**
     * Parcelable looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Amphur.Creator CREATOR = new Creator((DefaultConstructorMarker)null);

    public Amphur(String id, String descTH, String descEN, String provinceCode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(descTH, "descTH");
        Intrinsics.checkNotNullParameter(descEN, "descEN");
        Intrinsics.checkNotNullParameter(provinceCode, "provinceCode");
        this.amphurId = id;
        this.descriptionTh = descTH;
        this.descriptionEn = descEN;
        this.provinceCode = provinceCode;
    }

    /**
     * Each set bit in mask replaces one argument with "": 2 for descTH, 4 for descEN and 8 for
     * provinceCode. No bit is checked for id, so id is always passed through as given.
     */
    public Amphur(String id, String descTH, String descEN, String provinceCode, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? "" : descTH, (mask & 4) != 0 ? "" : descEN, (mask & 8) != 0 ? "" : provinceCode);
    }

    public Amphur(JsonWrapper jsonObject, boolean fixedSystem) {
        // Mask 14 is 2|4|8, so the three null arguments become "" and every field is non-null
        // before the JSON reads below overwrite them.
        this("", (String)null, (String)null, (String)null, 14, (DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        String descEnKey;
        // Without fixedSystem the Thai and English texts come from separate keys; with it both
        // fields read the same "description" key and end up equal.
        if (!fixedSystem) {
            this.amphurId = jsonObject.getString("amphurCode", "");
            this.descriptionTh = jsonObject.getString("descTH", "");
            descEnKey = "descEN";
        } else {
            this.amphurId = jsonObject.getString("amphurCode", "");
            this.descriptionTh = jsonObject.getString("description", "");
            descEnKey = "description";
        }

        this.descriptionEn = jsonObject.getString(descEnKey, "");
        this.provinceCode = jsonObject.getString("provinceCode", "");
    }

    /**
     * Bit 2 of mask forces fixedSystem to false whatever value was passed.
     */
    public Amphur(JsonWrapper jsonObject, boolean fixedSystem, int mask, DefaultConstructorMarker marker) {
        this(jsonObject, (mask & 2) != 0 ? false : fixedSystem);
    }

    public final String getAmphurId() {
        return this.amphurId;
    }

    public final String getDescriptionTh() {
        return this.descriptionTh;
    }

    public final String getProvinceCode() {
        return this.provinceCode;
    }

    @Override
    public String toString() {
        return "AmphurDao(id=" + this.amphurId + ", descTH=" + this.descriptionTh + ", descEN=" + this.descriptionEn + ", provinceCode=" + this.provinceCode + ')';
    }

    @Override
    public int hashCode() {

        // Combines the four field hashes with multiplier 31 as ((id*31+th)*31+en)*31+province,
        // using the same fields that equals compares.
        return ((this.amphurId.hashCode() * 31 + descriptionTh.hashCode()) * 31 + this.descriptionEn.hashCode()) * 31 + this.provinceCode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Amphur)) {
            return false;
        } else {
            Amphur amphur = (Amphur)other;
            // Fields are compared in the same order hashCode uses them, and the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(this.amphurId, amphur.amphurId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.descriptionTh, amphur.descriptionTh)) {
                return false;
            } else if (!Intrinsics.areEqual(this.descriptionEn, amphur.descriptionEn)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.provinceCode, amphur.provinceCode);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The Parcel constructor reads the strings back in exactly this order, so the two methods
        // must change together.
        parcel.writeString(this.amphurId);
        parcel.writeString(this.descriptionTh);
        parcel.writeString(this.descriptionEn);
        parcel.writeString(this.provinceCode);
    }

    public Amphur(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String value = parcel.readString();
        // checkNotNull throws if the parcel held a null string, so a record read back has four
        // non-null fields.
        Intrinsics.checkNotNull(value);
        this.amphurId = value;
        value = parcel.readString();
        Intrinsics.checkNotNull(value);
        this.descriptionTh = value;
        value = parcel.readString();
        Intrinsics.checkNotNull(value);
        this.descriptionEn = value;
        value = parcel.readString();
        Intrinsics.checkNotNull(value);
        this.provinceCode = value;
    }
    public static final class Creator implements Parcelable.Creator<Amphur> {

        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Amphur createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Amphur(parcel);
        }

        @Override
        public Amphur[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as newArray
            // requires.
            return new Amphur[size];
        }
    }
}
