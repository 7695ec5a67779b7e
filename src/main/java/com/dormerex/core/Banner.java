/*
 * Holds one banner record of six fields and moves it between a JSON wrapper, an Android Parcel and
 * the value-object methods. Four text fields and two ints are written to a Parcel in a fixed
 * order. The nested creator reads them back in that same order, so both sides must change
 * together. The JSON constructor first runs the mask constructor to fill defaults, then overwrites
 * every field from the wrapper. equals, hashCode and toString all cover the same six fields.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class representing the Banner DAO.
 */
public final class Banner implements Parcelable {

    /**
     * Android rebuilds banners from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final BannerCreator CREATOR = new BannerCreator(null);
    public String id;
    public String name;
    public String imageUrl;
    public String link;
    public int priority;
    public int isActive;
    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The Parcel constructor reads fields back in exactly this order, so reordering here or
        // there shifts every later value.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.link);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.isActive);
    }

    public static final class BannerCreator implements Parcelable.Creator<Banner> {
        public BannerCreator() {
        }

        public BannerCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        @Override // android.os.Parcelable.Creator
        public Banner createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Banner(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Banner[] newArray(int i) {
            return new Banner[i];
        }
    }
    /**
     * Throws if any of the four strings is null, which lets hashCode call hashCode on them without
     * guarding; the two ints need no check.
     */
    public Banner(String id, String name, String image_url, String link, int priority, int is_active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(image_url, "image_url");
        Intrinsics.checkNotNullParameter(link, "link");
        this.id = id;
        this.name = name;
        this.imageUrl = image_url;
        this.link = link;
        this.priority = priority;
        this.isActive = is_active;
    }

    /**
     * Replaces the arguments whose bit is set in {@code mask} with their defaults.
     */
    public Banner(String id, String name, String image_url, String link, int priority, int is_active, int mask, DefaultConstructorMarker marker) {
        // Only id is never masked. With mask 62 (bits 2, 4, 8, 16 and 32), name, image URL and
        // link become "" and priority and is-active become 0. With mask 0 every argument passes
        // through unchanged.
        this(id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : image_url, (mask & 8) == 0 ? link : "",
                (mask & 0x10) != 0 ? 0 : priority, (mask & 0x20) == 0 ? is_active : 0);
    }

    public Banner(Parcel parcel) {
        // Java evaluates arguments left to right, so the four strings and two ints are consumed in
        // the order writeToParcel wrote them.
        this(readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), parcel.readInt(), parcel.readInt());
    }

    private static String readRequiredString(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null string in the Parcel makes this throw rather than build a banner with a null
        // field.
        Intrinsics.checkNotNull(readString);
        return readString;
    }


    public Banner(JsonWrapper jsonObject) {
        // Mask 62 defaults every field but id, so the primary constructor's null checks pass
        // before the reads below replace all six values.
        this("", null, null, null, 0, 0, 62, null);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        this.id = jsonObject.getString("banner_id", "");
        this.name = jsonObject.getString("name", "");
        this.imageUrl = jsonObject.getString("image_url", "");
        this.link = jsonObject.getString("link", "");
        this.priority = jsonObject.getInt("priority", 0);
        // is_active is read with 1 as its second argument, where every other read passes "" or 0.
        this.isActive = jsonObject.getInt("is_active", 1);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Banner)) {
            return false;
        }
        Banner banner = (Banner) other;
        if (!Intrinsics.areEqual(this.id, banner.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, banner.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, banner.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, banner.link)) {
            return false;
        }
        if (this.priority != banner.priority) {
            return false;
        }
        return this.isActive == banner.isActive;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares with multiplier 31, so equal banners hash
        // alike; overflow simply wraps as int arithmetic does.
        return ((((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.imageUrl.hashCode()) * 31
                + this.link.hashCode()) * 31 + Integer.hashCode(this.priority)) * 31 + Integer.hashCode(this.isActive);
    }


    @Override
    public String toString() {
        return "BannerDao(id=" + this.id + ", name=" + this.name + ", image_url=" + this.imageUrl + ", link=" + this.link + ", priority=" + this.priority + ", is_active=" + this.isActive + ")";
    }
}
