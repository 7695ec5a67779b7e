/*
 * Carries one notification record as an Android Parcelable, built from a JsonWrapper, from a
 * Parcel or directly from values. All nine string fields are checked non-null on entry. Missing
 * JSON values fall back to empty strings, -1 for the id and 0 for the time. writeToParcel and the
 * Parcel constructor must keep the same field order: id, nine strings, then createdAt. equals,
 * hashCode and toString cover every field.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationDao implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild NotificationDao objects from a Parcel.
     */
    public static final NotificationDaoCreator CREATOR = new NotificationDaoCreator(null);

    public long id;
    public String action;
    public String title;
    public String description;
    public String type;
    public String imgUrl;
    public String link;
    public String topic;
    public String descriptionOnTop;
    public String function;
    public long createdAt;

    public NotificationDao(long id, String action, String title, String description, String type,
                           String imgUrl, String link, String topic,
                           String descriptionOnTop, String function,
                           long createdAt) {
        // Intrinsics throws if any string argument is null, which lets hashCode call hashCode on
        // each string without null checks.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(imgUrl, "img_url");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(descriptionOnTop, "description_on_top");
        Intrinsics.checkNotNullParameter(function, "function");
        this.id = id;
        this.action = action;
        this.title = title;
        this.description = description;
        this.type = type;
        this.imgUrl = imgUrl;
        this.link = link;
        this.topic = topic;
        this.descriptionOnTop = descriptionOnTop;
        this.function = function;
        this.createdAt = createdAt;
    }

    // Bits of defaultsMask replace the matching argument with its default value
    public NotificationDao( long id, String action, String title, String description, String type, String imgUrl, String link, String topic, String descriptionOnTop, String function, long createdAt, int defaultsMask, DefaultConstructorMarker marker){
        // Example: a mask of 6 replaces action and title with "" and keeps the rest. The bit with
        // value 1 is never tested, so id is always passed through as given.
        this(id, (defaultsMask&2) != 0 ? "" : action, (defaultsMask&4) != 0 ? "" : title, (defaultsMask&8)!= 0 ? "" : description, (defaultsMask & 16) != 0 ? "" : type, (defaultsMask & 32) != 0 ? "" : imgUrl, (defaultsMask & 64) != 0 ? "" : link, (defaultsMask & 128) != 0 ? "" : topic, (defaultsMask & 256) != 0 ? "" : descriptionOnTop, (defaultsMask &  512) != 0 ? "" : function, (defaultsMask & 1024) != 0 ? 0 : createdAt);
    }

    public NotificationDao(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads must follow exactly the order writeToParcel writes: one long, nine strings in
        // field order, then one long. Any mismatch shifts every later field.
        long readId = parcel.readLong();
        String readAction = parcel.readString();
        // readString gives null for a string written as null, and checkNotNull then throws rather
        // than let a null reach the fields.
        Intrinsics.checkNotNull(readAction);
        String readTitle = parcel.readString();
        Intrinsics.checkNotNull(readTitle);
        String readDescription = parcel.readString();
        Intrinsics.checkNotNull(readDescription);
        String readType = parcel.readString();
        Intrinsics.checkNotNull(readType);
        String readImgUrl = parcel.readString();
        Intrinsics.checkNotNull(readImgUrl);
        String readLink = parcel.readString();
        Intrinsics.checkNotNull(readLink);
        String readTopic = parcel.readString();
        Intrinsics.checkNotNull(readTopic);
        String readDescriptionOnTop = parcel.readString();
        Intrinsics.checkNotNull(readDescriptionOnTop);
        String readFunction = parcel.readString();
        Intrinsics.checkNotNull(readFunction);
        this.id = readId;
        this.action = readAction;
        this.title = readTitle;
        this.description = readDescription;
        this.type = readType;
        this.imgUrl = readImgUrl;
        this.link = readLink;
        this.topic = readTopic;
        this.descriptionOnTop = readDescriptionOnTop;
        this.function = readFunction;
        this.createdAt = parcel.readLong();
    }

    public NotificationDao(JsonWrapper jsonWrapper) {
        // Mask 2046 sets every bit from 2 to 1024, so the delegated call fills all strings with ""
        // and createdAt with 0, and id starts at -1. The fields are then overwritten from the JSON
        // below.
        this(-1, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0L, 2046, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(jsonWrapper, "jsonObject");
        // JSON keys differ from some field names: noti_id feeds id, img_url feeds imgUrl,
        // description_on_top feeds descriptionOnTop and created_at_1970 feeds createdAt.
        id = jsonWrapper.optLong("noti_id", -1L);
        title = jsonWrapper.optString("title", "");
        description = jsonWrapper.optString("description", "");
        action = jsonWrapper.optString("action", "");
        type = jsonWrapper.optString("type", "");
        imgUrl = jsonWrapper.optString("img_url", "");
        link = jsonWrapper.optString("link", "");
        topic = jsonWrapper.optString("topic", "");
        descriptionOnTop = jsonWrapper.optString("description_on_top", "");
        // A literal "null" (trimmed, any case) counts as no text
        String toLowerCase = StringsKt.trim(descriptionOnTop).toString().toLowerCase();
        Intrinsics.checkNotNullExpressionValue(toLowerCase, "this as java.lang.String).toLowerCase()");
        // Example: " NULL " trims to "NULL", lowers to "null" and becomes "", while "nullable" is
        // kept as is.
        if (Intrinsics.areEqual(toLowerCase, "null")) {
            descriptionOnTop = "";
        }
        function = jsonWrapper.optString("function", "");
        createdAt = jsonWrapper.optLong("created_at_1970", 0L);
    }

    public final String getAction() {
        return action;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDescriptionOnTop() {
        return descriptionOnTop;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getFunction() {
        return function;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationDao)) {
            return false;
        }
        NotificationDao notificationDao = (NotificationDao) obj;
        // Compares id, all nine strings and createdAt in field order, with strings compared by
        // value through Intrinsics.areEqual.
        if (this.id != notificationDao.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, notificationDao.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, notificationDao.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, notificationDao.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, notificationDao.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, notificationDao.imgUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, notificationDao.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topic, notificationDao.topic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.descriptionOnTop, notificationDao.descriptionOnTop)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.function, notificationDao.function)) {
            return false;
        }
        return this.createdAt == notificationDao.createdAt;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields as equals, multiplying the running value by 31 at each
        // step, so records that are equal hash equal.
        return (((((((((((((((((((Long.hashCode(this.id) * 31) + this.action.hashCode()) * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.type.hashCode()) * 31) + this.imgUrl.hashCode()) * 31) + this.link.hashCode()) * 31) + this.topic.hashCode()) * 31) + this.descriptionOnTop.hashCode()) * 31) + this.function.hashCode()) * 31) + Long.hashCode(this.createdAt);
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTopic() {
        return this.topic;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Labels imgUrl, descriptionOnTop and createdAt by their JSON key names rather than their
        // field names.
        return "NotificationDao(id=" + this.id + ", action=" + this.action + ", title=" + this.title + ", description=" + this.description + ", type=" + this.type + ", img_url=" + this.imgUrl + ", link=" + this.link + ", topic=" + this.topic + ", description_on_top=" + this.descriptionOnTop + ", function=" + this.function + ", created_at_1970=" + this.createdAt + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the read order of the Parcel constructor, so a new field must go
        // into both at the same position.
        parcel.writeLong(this.id);
        parcel.writeString(this.action);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.type);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.link);
        parcel.writeString(this.topic);
        parcel.writeString(this.descriptionOnTop);
        parcel.writeString(this.function);
        parcel.writeLong(this.createdAt);
    }

    public static final class NotificationDaoCreator implements Parcelable.Creator<NotificationDao> {
        public NotificationDaoCreator() {
        }

        /**
         * The marker argument is ignored and only gives this constructor a distinct signature.
         */
        public NotificationDaoCreator( DefaultConstructorMarker marker){
            this();
        }

        @Override
        public NotificationDao createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new NotificationDao(parcel);
        }

        @Override
        public NotificationDao[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects for
            // typed array reads.
            return new NotificationDao[size];
        }
    }
}
