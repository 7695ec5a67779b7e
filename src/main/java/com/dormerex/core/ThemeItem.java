package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An app theme: its id and code ("001" is the default theme, "002" needs its terms accepted), the
 * pictures the main menu shows with it, its QR code and the URL of its terms page. Passed between
 * screens as the "theme" extra. A missing JSON key reads as "".
 */
public final class ThemeItem implements Parcelable {
    public static final Creator CREATOR = new Creator();
    public String id;
    public String code;
    public String name;
    public String description;
    public String qrCode;
    public String imageUrl;
    public String logoUrl;
    public String bgImageUrl;
    public String umayLogoUrl;
    public String termUrl;

    public ThemeItem(String id, String code, String name, String description, String qrCode, String imageUrl,
                     String logoUrl, String bgImageUrl, String umayLogoUrl, String termUrl) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.description = description;
        this.qrCode = qrCode;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.bgImageUrl = bgImageUrl;
        this.umayLogoUrl = umayLogoUrl;
        this.termUrl = termUrl;
    }

    /** Bit 2^n of mask (n from 0) replaces the nth argument with "". */
    public ThemeItem(String id, String code, String name, String description, String qrCode, String imageUrl,
                     String logoUrl, String bgImageUrl, String umayLogoUrl, String termUrl, int mask,
                     DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? "" : description, (mask & 16) != 0 ? "" : qrCode,
                (mask & 32) != 0 ? "" : imageUrl, (mask & 64) != 0 ? "" : logoUrl,
                (mask & 128) != 0 ? "" : bgImageUrl, (mask & 256) != 0 ? "" : umayLogoUrl,
                (mask & 512) != 0 ? "" : termUrl);
    }

    public ThemeItem(JsonWrapper json) {
        this(json.getString("themeId", ""), json.getString("themeCode", ""), json.getString("themeName", ""),
                json.getString("themeDescription", ""), json.getString("qrCode", ""),
                json.getString("imageUrl", ""), json.getString("logoUrl", ""), json.getString("bgImageUrl", ""),
                json.getString("umayLogoUrl", ""), json.getString("termUrl", ""));
    }

    /** Reads in the order writeToParcel writes. */
    public ThemeItem(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString());
    }

    public final String getId() {
        return this.id;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getThemeCode() {
        return this.code;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getBgImageUrl() {
        return this.bgImageUrl;
    }

    public final String getUmayLogoUrl() {
        return this.umayLogoUrl;
    }

    /** The URL of the theme's terms page. */
    public final String getChannel() {
        return this.termUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.qrCode);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.logoUrl);
        parcel.writeString(this.bgImageUrl);
        parcel.writeString(this.umayLogoUrl);
        parcel.writeString(this.termUrl);
    }

    public static final class Creator implements Parcelable.Creator<ThemeItem> {
        @Override
        public ThemeItem createFromParcel(Parcel parcel) {
            return new ThemeItem(parcel);
        }

        @Override
        public ThemeItem[] newArray(int size) {
            return new ThemeItem[size];
        }
    }
}
