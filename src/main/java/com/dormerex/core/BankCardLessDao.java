/*
 * Holds one bank's settings for a cash operation: code, name, secret, logo, a fast-cash string,
 * amount limits, usage text and several time strings. It can be built from a JsonWrapper, whose
 * key names are loaded from string resources, from explicit values, or from a Parcel.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 * equals and hashCode both cover all thirteen fields in declaration order.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormerex.android.umay.R;

import java.util.Objects;

public final class BankCardLessDao implements Parcelable {
    public String bankCode;
    public String bankName;
    public String bankSecret;
    public String bankLogo;
    public String fastCash;
    public int minCash;
    public int maxCash;
    public int minBankNote;
    public String howToUse;
    public String messageServiceTime;
    public String startTime;
    public String stopTime;
    public String currentTime;

    /**
     * Parcelable requires this public static field named CREATOR; Android uses it to rebuild
     * instances from a Parcel.
     */
    public static final BankCardLessDaoCreator CREATOR = new BankCardLessDaoCreator();

    /**
     * Every key is looked up through getStringRes, so the JSON key is the text of the string
     * resource, not the resource name. A missing string becomes "", and missing ints get the
     * defaults 100, 1000 and 100.
     */
    public BankCardLessDao(JsonWrapper jsonObject) {
        // Sets every field to "" or 0 before the JSON reads overwrite them.
        this("", "", "", "", "", 0, 0,
                0, "", "", "", "", "");
        bankCode = jsonObject.getString(getStringRes(R.string.bankCode),  "");
        bankName = jsonObject.getString(getStringRes(R.string.bankName),  "");
        bankLogo = jsonObject.getString(getStringRes(R.string.bankLogo),  "");
        bankSecret = jsonObject.getString(getStringRes(R.string.bankSecret), "");
        fastCash = jsonObject.getString(getStringRes(R.string.fastCash),  "");
        howToUse = jsonObject.getString(getStringRes(R.string.howtouse),  "");
        // Without these keys the limits are 100 to 1000, with a minimum note of 100.
        minCash = jsonObject.getInt(getStringRes(R.string.minCash),  100);
        maxCash = jsonObject.getInt(getStringRes(R.string.maxCash),  1000);
        minBankNote = jsonObject.getInt(getStringRes(R.string.minBankNote),  100);
        messageServiceTime = jsonObject.getString(getStringRes(R.string.messageServiceTime),  "");
        startTime = jsonObject.getString(getStringRes(R.string.startTime), "");
        stopTime = jsonObject.getString(getStringRes(R.string.stopTime),  "");
        currentTime = jsonObject.getString(getStringRes(R.string.currentTime), "");

    }

    /**
     * Parameter order differs from field use elsewhere: bankSecret comes before bankLogo, and
     * howtouse follows minBankNote. Strings passed here should not be null, because hashCode calls
     * hashCode on each one.
     */
    public BankCardLessDao(String bankCode, String bankName, String bankSecret,String bankLogo, String fastCash, int minCash, int maxCash,
                           int minBankNote , String howtouse,String messageServiceTime, String startTime, String stopTime, String currentTime) {
        super();
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankSecret = bankSecret;
        this.bankLogo = bankLogo;
        this.fastCash = fastCash;
        this.minCash = minCash;
        this.maxCash = maxCash;
        this.minBankNote = minBankNote;
        this.howToUse = howtouse;
        this.messageServiceTime = messageServiceTime;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.currentTime = currentTime;

    }

    public final String getBankCode() {
        return bankCode;
    }

    public final String getBankLogo() {
        return bankLogo;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getCurrentTime() {
        return currentTime;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getFastCash() {
        return fastCash;
    }

    /**
     * Compares field by field with Objects.equals, so two null strings count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BankCardLessDao)) {
            return false;
        }
        BankCardLessDao bankCard = (BankCardLessDao) other;
        if (!Objects.equals(bankCode, bankCard.bankCode)) {
            return false;
        }
        if (!Objects.equals(bankName, bankCard.bankName)) {
            return false;
        }
        if (!Objects.equals(bankSecret, bankCard.bankSecret)) {
            return false;
        }
        if (!Objects.equals(bankLogo, bankCard.bankLogo)) {
            return false;
        }
        if (!Objects.equals(fastCash, bankCard.fastCash)) {
            return false;
        }
        if (minCash != bankCard.minCash) {
            return false;
        }
        if (maxCash != bankCard.maxCash) {
            return false;
        }
        if (minBankNote != bankCard.minBankNote) {
            return false;
        }
        if (!Objects.equals(howToUse, bankCard.howToUse)) {
            return false;
        }
        if (!Objects.equals(messageServiceTime, bankCard.messageServiceTime)) {
            return false;
        }
        if (!Objects.equals(startTime, bankCard.startTime)) {
            return false;
        }
        if (!Objects.equals(stopTime, bankCard.stopTime)) {
            return false;
        }
        if (!Objects.equals(currentTime, bankCard.currentTime)) {
            return false;
        }
        return true;
    }

    public final String getHowToUse() {
        return howToUse;
    }

    public final int getMaxCash() {
        return maxCash;
    }

    /**
     * Uses the usual 31-based scheme, with result = result * 31 + hash(field) for each field after
     * bankCode, in the same order as equals. The multiplications are split across lines but give
     * the same value. Integer.hashCode(v) is v itself, so minCash 100 adds exactly 100 at its
     * step.
     */
    @Override
    public int hashCode() {
        int result = bankCode.hashCode();
        result = ((((((result * 31) + bankName.hashCode()) * 31) + bankSecret.hashCode()) * 31) + bankLogo.hashCode()) * 31;
        result = fastCash.hashCode() + result;
        result = ((result * 31) + Integer.hashCode(minCash)) * 31;
        result = Integer.hashCode(maxCash) + result;
        result = ((result * 31) + Integer.hashCode(minBankNote)) * 31;
        result = howToUse.hashCode() + result;
        result = ((result * 31) + messageServiceTime.hashCode()) * 31;
        result = startTime.hashCode() + result;
        result = ((result * 31) + stopTime.hashCode()) * 31;
        result = currentTime.hashCode() + result;
        return result;
    }

    public final String getMessageServiceTime() {
        return messageServiceTime;
    }

    public final int getMinBankNote() {
        return minBankNote;
    }

    public final int getMinCash() {
        return minCash;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getStopTime() {
        return stopTime;
    }

    /**
     * Lists every field in declaration order; the usage text is labelled "howtouse".
     */
    public String toString() {
        return "BankCardLessDao(bankCode=" + bankCode + ", bankName=" + bankName + ", bankSecret=" +
                bankSecret + ", bankLogo=" + bankLogo + ", fastCash=" + fastCash + ", minCash=" + minCash +
                ", maxCash=" + maxCash + ", minBankNote=" + minBankNote + ", howtouse=" + howToUse + ", messageServiceTime=" + messageServiceTime +
                ", startTime=" + startTime + ", stopTime=" + stopTime + ", currentTime=" + currentTime + ")";
    }

    /**
     * Resolves a string resource id to its text through the context returned by AppContext2.
     */
    public final String getStringRes(int res){
        return AppContext2.getContext().getString(res);
    }

    /**
     * The order here must match the Parcel constructor exactly, because fields are read back by
     * position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bankCode);
        parcel.writeString(bankName);
        parcel.writeString(bankSecret);
        parcel.writeString(bankLogo);
        parcel.writeString(fastCash);
        parcel.writeInt(minCash);
        parcel.writeInt(maxCash);
        parcel.writeInt(minBankNote);
        parcel.writeString(howToUse);
        parcel.writeString(messageServiceTime);
        parcel.writeString(startTime);
        parcel.writeString(stopTime);
        parcel.writeString(currentTime);
    }

    /**
     * Reads in the order writeToParcel writes. requireNonNull throws NullPointerException if any
     * string comes back null, so an instance written with a null string cannot be read back.
     */
    public BankCardLessDao(Parcel parcel) {
        this.bankCode = parcel.readString();
        Objects.requireNonNull(this.bankCode);
        this.bankName = parcel.readString();
        Objects.requireNonNull(this.bankName);
        this.bankSecret = parcel.readString();
        Objects.requireNonNull(this.bankSecret);
        this.bankLogo = parcel.readString();
        Objects.requireNonNull(this.bankLogo);
        this.fastCash = parcel.readString();
        Objects.requireNonNull(this.fastCash);
        this.minCash = parcel.readInt();
        this.maxCash = parcel.readInt();
        this.minBankNote = parcel.readInt();
        this.howToUse = parcel.readString();
        Objects.requireNonNull(this.howToUse);
        this.messageServiceTime = parcel.readString();
        Objects.requireNonNull(this.messageServiceTime);
        this.startTime = parcel.readString();
        Objects.requireNonNull(this.startTime);
        this.stopTime = parcel.readString();
        Objects.requireNonNull(this.stopTime);
        this.currentTime = parcel.readString();
        Objects.requireNonNull(this.currentTime);
    }

    /**
     * Rebuilds an instance through the Parcel constructor, or allocates an empty array of the
     * requested size.
     */
    public static final class BankCardLessDaoCreator implements Parcelable.Creator<BankCardLessDao> {
        public BankCardLessDaoCreator() {
            super();
        }

        public BankCardLessDao createFromParcel(Parcel parcel) {
            return new BankCardLessDao(parcel);
        }

        public BankCardLessDao[] newArray(int size) {
            return new BankCardLessDao[size];
        }
    }


}
