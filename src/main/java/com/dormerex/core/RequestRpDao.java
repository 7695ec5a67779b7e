/*
 * Holds the result of a request: a request id, a reference id, a countdown string and two
 * messages. It can be built from a JsonWrapper, from explicit values or from a Parcel. equals and
 * hashCode cover all five fields in the same order, and the parcel read and write order must
 * match.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class RequestRpDao implements Parcelable {
    public String requestId;
    public String referenceId;
    public String ndidCountdown;
    public String message1;
    public String message2;

    public static final RequestRpDaoCreator CREATOR = new RequestRpDaoCreator();

    /**
     * Missing keys become "", so all fields are non-null after this constructor.
     */
    public RequestRpDao(JsonWrapper jsonObject) {
        this("", "", "", "", "");
        requestId = jsonObject.getString("request_id", "");
        referenceId = jsonObject.getString("reference_id", "");
        // Falls back to the camel-case key only when "reference_id" is missing or empty. For
        // example, {"referenceId":"R1"} gives "R1", while {"reference_id":"A","referenceId":"B"}
        // gives "A".
        if(referenceId.length() == 0) referenceId = jsonObject.getString("referenceId", "");
        ndidCountdown = jsonObject.getString("ndidCountdown", "");
        message1 = jsonObject.getString("message1", "");
        message2 = jsonObject.getString("message2", "");
    }

    /**
     * The first parameter fills requestId. The strings should not be null, because hashCode
     * dereferences each one.
     */
    public RequestRpDao(String id, String referenceId, String ndidCountdown,
                        String message1, String message2) {
        super();
        requestId = id;
        this.referenceId = referenceId;
        this.ndidCountdown = ndidCountdown;
        this.message1 = message1;
        this.message2 = message2;
    }


    public final String getMessage1() {
        return message1;
    }

    public final String getMessage2() {
        return message2;
    }

    public final String getNdidCountdown() {
        return ndidCountdown;
    }

    public final String getReferenceId() {
        return referenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestRpDao)) {
            return false;
        }
        RequestRpDao requestRp = (RequestRpDao) other;
        if (!Objects.equals(requestId, requestRp.requestId)) {
            return false;
        }
        if (!Objects.equals(referenceId, requestRp.referenceId)) {
            return false;
        }
        if (!Objects.equals(ndidCountdown, requestRp.ndidCountdown)) {
            return false;
        }
        if (!Objects.equals(message1, requestRp.message1)) {
            return false;
        }
        if (!Objects.equals(message2, requestRp.message2)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // Uses the 31-based scheme: result = result * 31 + hash(field) for each field after
        // requestId, in the same order as equals.
        int result = requestId.hashCode();
        result = ((((result * 31) + referenceId.hashCode()) * 31) +
                ndidCountdown.hashCode()) * 31 + message1.hashCode();
        result = ((result * 31) + message2.hashCode());
        return result;
    }

    /**
     * The label "RequestRPDao" and the key "id" differ from the class and field names.
     */
    public String toString() {
        return "RequestRPDao(id=" + requestId + ", referenceId=" + referenceId + ", ndidCountdown=" +
                ndidCountdown + ", message1=" + message1 + ", message2=" + message2 + ")";
    }

    /**
     * Written in the order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(requestId);
        parcel.writeString(referenceId);
        parcel.writeString(ndidCountdown);
        parcel.writeString(message1);
        parcel.writeString(message2);
    }

    /**
     * requireNonNull throws NullPointerException if any string was written as null.
     */
    public RequestRpDao(Parcel parcel) {
        this.requestId = parcel.readString();
        Objects.requireNonNull(requestId);
        this.referenceId = parcel.readString();
        Objects.requireNonNull(this.referenceId);
        this.ndidCountdown = parcel.readString();
        Objects.requireNonNull(this.ndidCountdown);
        this.message1 = parcel.readString();
        Objects.requireNonNull(this.message1);
        this.message2 = parcel.readString();
        Objects.requireNonNull(this.message2);
    }

    public static final class RequestRpDaoCreator
            implements Parcelable.Creator<RequestRpDao> {
        public RequestRpDaoCreator() {
            super();
        }

        public RequestRpDao createFromParcel(Parcel parcel) {
            return new RequestRpDao(parcel);
        }

        public RequestRpDao[] newArray(int size) {
            return new RequestRpDao[size];
        }
    }



}
