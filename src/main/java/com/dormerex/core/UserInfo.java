package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The user a login, register, OTP or PIN flow works on, passed between screens as the "user"
 * extra. Most flows start it from the user id alone and fill the rest as they learn it; screens
 * read and write its values under several names, listed beside each field's own accessors.
 */
public final class UserInfo implements Parcelable {
    public static final Creator CREATOR = new Creator();
    public String id;
    public String username;
    public String password;
    public String pin;
    public String idCardNumber;
    public String birthDate;
    public String cardNumber;
    public String customerNameTH;
    public String mobileNumber;
    public String email;
    /** Every caller passes false, and no screen reads it. */
    public boolean flag;
    /** The amount of an EMC withdrawal. */
    public String amount = "";
    /** The EMC reference code; no screen sets it yet. */
    public String referenceCode = "";

    public UserInfo(String id, String username, String password, String pin, String idCardNumber, String birthDate,
                    String cardNumber, String customerNameTH, String mobileNumber, String email, boolean flag) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.pin = pin;
        this.idCardNumber = idCardNumber;
        this.birthDate = birthDate;
        this.cardNumber = cardNumber;
        this.customerNameTH = customerNameTH;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.flag = flag;
    }

    /** Bit 2^n of mask (n from 1) replaces the nth argument after id with "" (false for the flag). */
    public UserInfo(String id, String username, String password, String pin, String idCardNumber, String birthDate,
                    String cardNumber, String customerNameTH, String mobileNumber, String email, boolean flag,
                    int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? "" : username, (mask & 4) != 0 ? "" : password, (mask & 8) != 0 ? "" : pin,
                (mask & 16) != 0 ? "" : idCardNumber, (mask & 32) != 0 ? "" : birthDate,
                (mask & 64) != 0 ? "" : cardNumber, (mask & 128) != 0 ? "" : customerNameTH,
                (mask & 256) != 0 ? "" : mobileNumber, (mask & 512) != 0 ? "" : email, (mask & 1024) == 0 && flag);
    }

    /** Every value but the id starts empty. */
    public UserInfo(String id) {
        this(id, "", "", "", "", "", "", "", "", "", false);
    }

    /** Reads in the order writeToParcel writes. */
    public UserInfo(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readByte() != 0);
        this.amount = parcel.readString();
        this.referenceCode = parcel.readString();
    }

    public final String getId() {
        return this.id;
    }

    public final String getAccountId() {
        return this.id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getLoginName() {
        return this.username;
    }

    public final void setUsername(String value) {
        this.username = value;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String value) {
        this.password = value;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setPin(String value) {
        this.pin = value;
    }

    public final String getIdCardNumber() {
        return this.idCardNumber;
    }

    public final String getIdCard() {
        return this.idCardNumber;
    }

    public final String getCitizenId() {
        return this.idCardNumber;
    }

    public final String getIdNumber() {
        return this.idCardNumber;
    }

    public final void setIdCardNumber(String value) {
        this.idCardNumber = value;
    }

    public final void setIdCard(String value) {
        this.idCardNumber = value;
    }

    public final void setThaiId(String value) {
        this.idCardNumber = value;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final void setBirthDate(String value) {
        this.birthDate = value;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(String value) {
        this.cardNumber = value;
    }

    public final void setCustomerNameTH(String value) {
        this.customerNameTH = value;
    }

    public final void setCustomerNameTh(String value) {
        this.customerNameTH = value;
    }

    public final void setCustomerName(String value) {
        this.customerNameTH = value;
    }

    public final void setNameTh(String value) {
        this.customerNameTH = value;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getMobileNo() {
        return this.mobileNumber;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String value) {
        this.email = value;
    }

    public final void setAmount(String value) {
        this.amount = value;
    }

    public final String getReferenceCode() {
        return this.referenceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.pin);
        parcel.writeString(this.idCardNumber);
        parcel.writeString(this.birthDate);
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.customerNameTH);
        parcel.writeString(this.mobileNumber);
        parcel.writeString(this.email);
        parcel.writeByte((byte) (this.flag ? 1 : 0));
        parcel.writeString(this.amount);
        parcel.writeString(this.referenceCode);
    }

    public static final class Creator implements Parcelable.Creator<UserInfo> {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    }
}
