package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The customer's request-limit / e-consent profile (ThemeManager.userProfile): filled from the
 * e-consent customer reply, shown on the acceptance screen, passed to it as the "requestLimit"
 * extra, and completed with the consent date and reference number along the flow.
 */
public final class SessionUser implements Parcelable {
    public static final Creator CREATOR = new Creator();
    public String id;
    public String firstName;
    public String lastName;
    public String idCardNumber;
    public String mobileNumber;
    public String email;
    public String loanType;
    public String birthDate;
    public String channelDisplay;
    public String refNo;
    public String consentDate;
    public String consentTime;
    public String consentDateTime;
    /** The reply's eConsentFlag: "Y" sends the customer to the acceptance screen, "N" submits at once. */
    public String requestLimitFlag;
    public String businessId;
    /** The unmasked id card and mobile numbers ("_idCardNumber", "_mobileNumber"). */
    public String rawIdCardNumber = "";
    public String rawMobileNumber = "";

    public SessionUser(String id, String firstName, String lastName, String idCardNumber, String mobileNumber,
                       String email, String loanType, String birthDate, String channelDisplay, String refNo,
                       String consentDate, String consentTime, String consentDateTime, String requestLimitFlag,
                       String businessId) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.idCardNumber = idCardNumber;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.loanType = loanType;
        this.birthDate = birthDate;
        this.channelDisplay = channelDisplay;
        this.refNo = refNo;
        this.consentDate = consentDate;
        this.consentTime = consentTime;
        this.consentDateTime = consentDateTime;
        this.requestLimitFlag = requestLimitFlag;
        this.businessId = businessId;
    }

    /** Bit 2^n of mask (n from 1) replaces the nth argument after id with "". */
    public SessionUser(String id, String firstName, String lastName, String idCardNumber, String mobileNumber,
                       String email, String loanType, String birthDate, String channelDisplay, String refNo,
                       String consentDate, String consentTime, String consentDateTime, String requestLimitFlag,
                       String businessId, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? "" : firstName, (mask & 4) != 0 ? "" : lastName,
                (mask & 8) != 0 ? "" : idCardNumber, (mask & 16) != 0 ? "" : mobileNumber,
                (mask & 32) != 0 ? "" : email, (mask & 64) != 0 ? "" : loanType,
                (mask & 128) != 0 ? "" : birthDate, (mask & 256) != 0 ? "" : channelDisplay,
                (mask & 512) != 0 ? "" : refNo, (mask & 1024) != 0 ? "" : consentDate,
                (mask & 2048) != 0 ? "" : consentTime, (mask & 4096) != 0 ? "" : consentDateTime,
                (mask & 8192) != 0 ? "" : requestLimitFlag, (mask & 16384) != 0 ? "" : businessId);
    }

    /** Reads in the order writeToParcel writes. */
    public SessionUser(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString());
        this.rawIdCardNumber = parcel.readString();
        this.rawMobileNumber = parcel.readString();
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String value) {
        this.firstName = value;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String value) {
        this.lastName = value;
    }

    public final String getThaiId() {
        return this.idCardNumber;
    }

    public final void setIdCardNumber(String value) {
        this.idCardNumber = value;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getMobile() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String value) {
        this.mobileNumber = value;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    /** The loan type, shown as the request type. */
    public final String getType() {
        return this.loanType;
    }

    public final void setLoanType(String value) {
        this.loanType = value;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final void setBirthDate(String value) {
        this.birthDate = value;
    }

    public final String getChannel() {
        return this.channelDisplay;
    }

    public final void setChannelDisplay(String value) {
        this.channelDisplay = value;
    }

    /** The e-consent reference number, shown as the reference code. */
    public final String getRefCode() {
        return this.refNo;
    }

    public final void setRefNo(String value) {
        this.refNo = value;
    }

    public final String getConsentDate() {
        return this.consentDate;
    }

    public final void setConsentDate(String value) {
        this.consentDate = value;
    }

    public final String getConsentTime() {
        return this.consentTime;
    }

    public final void setConsentTime(String value) {
        this.consentTime = value;
    }

    public final String getConsentDateTime() {
        return this.consentDateTime;
    }

    public final void setConsentDateTime(String value) {
        this.consentDateTime = value;
    }

    public final String getRequestLimitFlag() {
        return this.requestLimitFlag;
    }

    public final void setEConsentFlag(String value) {
        this.requestLimitFlag = value;
    }

    public final String getBusinessId() {
        return this.businessId;
    }

    public final void setRawIdCardNumber(String value) {
        this.rawIdCardNumber = value;
    }

    public final void setRawMobileNumber(String value) {
        this.rawMobileNumber = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.idCardNumber);
        parcel.writeString(this.mobileNumber);
        parcel.writeString(this.email);
        parcel.writeString(this.loanType);
        parcel.writeString(this.birthDate);
        parcel.writeString(this.channelDisplay);
        parcel.writeString(this.refNo);
        parcel.writeString(this.consentDate);
        parcel.writeString(this.consentTime);
        parcel.writeString(this.consentDateTime);
        parcel.writeString(this.requestLimitFlag);
        parcel.writeString(this.businessId);
        parcel.writeString(this.rawIdCardNumber);
        parcel.writeString(this.rawMobileNumber);
    }

    public static final class Creator implements Parcelable.Creator<SessionUser> {
        @Override
        public SessionUser createFromParcel(Parcel parcel) {
            return new SessionUser(parcel);
        }

        @Override
        public SessionUser[] newArray(int size) {
            return new SessionUser[size];
        }
    }
}
