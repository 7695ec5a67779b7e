package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One privilege of the lucky-draw list ("api/user/luckydraw/get"): LuckyDrawListFragment lists it
 * (as LuckyDrawItem) and hands it as extra "obj" to ConfirmRewardActivity, whose
 * ConfirmRewardFragment redeems it (campaign id and expiry go to "luckydraw/reward/confirm").
 * A redeemable item opens that screen; any other shows its web page (url, inFormMessage).
 */
public class RewardItem implements Parcelable {
    public String campaignId;
    public int point;
    public String title;
    public String description;
    public String imageUrl;
    public String expire;
    public String url;
    public String inFormMessage;
    public String status;
    public String type;
    public boolean redeemable;
    public long updatedAt;
    public String code;

    public RewardItem(String campaignId, int point, String title, String description, String imageUrl, String expire,
            String url, String inFormMessage, String status, String type, boolean redeemable, long updatedAt, String code) {
        this.campaignId = campaignId;
        this.point = point;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.expire = expire;
        this.url = url;
        this.inFormMessage = inFormMessage;
        this.status = status;
        this.type = type;
        this.redeemable = redeemable;
        this.updatedAt = updatedAt;
        this.code = code;
    }

    /** Each set bit of mask (1 << parameter index) gives that parameter its default: "", 0 or false. */
    public RewardItem(String campaignId, int point, String title, String description, String imageUrl, String expire,
            String url, String inFormMessage, String status, String type, boolean redeemable, long updatedAt, String code,
            int mask, DefaultConstructorMarker marker) {
        this(campaignId, (mask & 2) != 0 ? 0 : point, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : description,
                (mask & 16) != 0 ? "" : imageUrl, (mask & 32) != 0 ? "" : expire, (mask & 64) != 0 ? "" : url,
                (mask & 128) != 0 ? "" : inFormMessage, (mask & 256) != 0 ? "" : status, (mask & 512) != 0 ? "" : type,
                (mask & 1024) == 0 && redeemable, (mask & 2048) != 0 ? 0L : updatedAt, (mask & 4096) != 0 ? "" : code);
    }

    /** From one element of the reply's data array; a missing key reads as "", 0 or false. */
    public RewardItem(JsonWrapper json) {
        this(json.getString("campaignId", ""), json.getInt("point", 0), json.getString("title", ""),
                json.getString("description", ""), json.getString("imageUrl", ""), json.getString("expire", ""),
                json.getString("url", ""), json.getString("inFormMessage", ""), json.getString("status", ""),
                json.getString("type", ""), json.getBoolean("redeemable", false), json.optLong("updatedAt", 0L),
                json.getString("code", ""));
    }

    protected RewardItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readLong(),
                in.readString());
    }

    public final String getCampaignId() { return campaignId; }

    public final int getPoint() { return point; }

    public final String getTitle() { return title; }

    public final String getDescription() { return description; }

    public final String getImageUrl() { return imageUrl; }

    public final String getExpire() { return expire; }

    public final String getUrl() { return url; }

    public final String getInFormMessage() { return inFormMessage; }

    /** True when the privilege can be redeemed in the app (ConfirmRewardActivity) rather than read on the web. */
    public final boolean canRedeem() { return redeemable; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(campaignId);
        out.writeInt(point);
        out.writeString(title);
        out.writeString(description);
        out.writeString(imageUrl);
        out.writeString(expire);
        out.writeString(url);
        out.writeString(inFormMessage);
        out.writeString(status);
        out.writeString(type);
        out.writeInt(redeemable ? 1 : 0);
        out.writeLong(updatedAt);
        out.writeString(code);
    }

    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel in) {
            return new RewardItem(in);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
}
