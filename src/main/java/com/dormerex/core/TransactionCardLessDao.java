/*
 * Holds a transaction record as twelve strings plus a numeric fee, built from a JSON wrapper or a
 * Parcel and written back to a Parcel so it can pass between Android components. The JSON
 * constructor first fills every field with defaults through the mask constructor, then reads each
 * value under a key taken from string resources via the application context, so that context must
 * exist before parsing. Parcel writing and reading share one fixed field order, and equals,
 * hashCode and toString all cover the same thirteen fields.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormerex.android.umay.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionCardLessDao implements Parcelable {
    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator(null);
    public String transactionID;
    public String transactionAmount;
    public String transactionExpire;
    public String bankCode;
    public String bankName;
    public String bankLogo;
    public String howToUse;
    public String transactionStatus;
    public String transactionStatusDesc;
    public String transactionBankDesc;
    public String transactionCreateDate;
    public String transactionCreateTime;
    /**
     * The JSON constructor uses 0.0 as the fallback for this field.
     */
    public double feeAmount;

    /**
     * Chains to the mask constructor with mask 8190 (bits 2 through 4096 all set), so every field
     * but the first takes its default and transactionID starts as the given empty string; each
     * field is then overwritten from the JSON, with an empty string or 0.0 as the fallback.
     */
    public TransactionCardLessDao(JsonWrapper jsonObject) {
        this("", null, null, null, null, null, null, null, null, null, null, null, 0.0d, 8190, null);
        // A null argument is caught only here, after the delegating call, because this() must be
        // the first statement.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Each JSON key is the text of a string resource, so changing a resource value changes
        // which entry is read.
        this.transactionID = jsonObject.optString(getLocalizedString(R.string.transactionID), "");
        this.transactionAmount = jsonObject.optString(getLocalizedString(R.string.transactionAmount), "");
        this.transactionExpire = jsonObject.optString(getLocalizedString(R.string.transactionExpire), "");
        this.bankCode = jsonObject.optString(getLocalizedString(R.string.bankCode), "");
        this.bankName = jsonObject.optString(getLocalizedString(R.string.bankName), "");
        this.bankLogo = jsonObject.optString(getLocalizedString(R.string.bankLogo), "");
        this.howToUse = jsonObject.optString(getLocalizedString(R.string.howtouse), "");
        this.transactionStatus = jsonObject.optString(getLocalizedString(R.string.transactionStatus), "");
        this.transactionStatusDesc = jsonObject.optString(getLocalizedString(R.string.transactionStatusDesc), "");
        this.transactionBankDesc = jsonObject.optString(getLocalizedString(R.string.transactionBankDesc), "");
        this.transactionCreateDate = jsonObject.optString(getLocalizedString(R.string.transactionCreateDate), "");
        this.transactionCreateTime = jsonObject.optString(getLocalizedString(R.string.transactionCreateTime), "");
        this.feeAmount = jsonObject.optDouble(getLocalizedString(R.string.feeAmount), 0.0d);
    }

    /**
     * Every string must be non-null: each check throws and names the offending parameter, while
     * the fee needs no check because a primitive double cannot be null.
     */
    public TransactionCardLessDao(String transactionID, String transactionAmount, String transactionExpire, String bankCode, String bankName,
                                  String bankLogo, String howtouse, String transactionStatus, String transactionStatusDesc, String transactionBankDesc,
                                  String transactionCreateDate, String transactionCreateTime, double feeAmount) {
        Intrinsics.checkNotNullParameter(transactionID, "transactionID");
        Intrinsics.checkNotNullParameter(transactionAmount, "transactionAmount");
        Intrinsics.checkNotNullParameter(transactionExpire, "transactionExpire");
        Intrinsics.checkNotNullParameter(bankCode, "bankCode");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(bankLogo, "bankLogo");
        Intrinsics.checkNotNullParameter(howtouse, "howtouse");
        Intrinsics.checkNotNullParameter(transactionStatus, "transactionStatus");
        Intrinsics.checkNotNullParameter(transactionStatusDesc, "transactionStatusDesc");
        Intrinsics.checkNotNullParameter(transactionBankDesc, "transactionBankDesc");
        Intrinsics.checkNotNullParameter(transactionCreateDate, "transactionCreateDate");
        Intrinsics.checkNotNullParameter(transactionCreateTime, "transactionCreateTime");
        this.transactionID = transactionID;
        this.transactionAmount = transactionAmount;
        this.transactionExpire = transactionExpire;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankLogo = bankLogo;
        this.howToUse = howtouse;
        this.transactionStatus = transactionStatus;
        this.transactionStatusDesc = transactionStatusDesc;
        this.transactionBankDesc = transactionBankDesc;
        this.transactionCreateDate = transactionCreateDate;
        this.transactionCreateTime = transactionCreateTime;
        this.feeAmount = feeAmount;
    }

    /**
     * Resolves a resource id to text through the application context held by AppContext2, checking
     * the result is non-null before it is used as a JSON key.
     */
    public final String getLocalizedString(int res) {
        String string = AppContext2.Companion.getContext().getString(res);
        Intrinsics.checkNotNullExpressionValue(string, "Contextor.getContext().getString(res)");
        return string;
    }

    public final String getBankCode() {
        return this.bankCode;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final double getFeeAmount() {
        return this.feeAmount;
    }

    public final String getHowToUse() {
        return this.howToUse;
    }

    @Override 
    public int describeContents() {
        // Nothing written holds a file descriptor, so the content flags are zero.
        return 0;
    }

    @Override 
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionCardLessDao)) {
            return false;
        }
        TransactionCardLessDao transactionCardLessDao = (TransactionCardLessDao) other;
        // Compares all thirteen fields; the fee is boxed so equality follows Double.equals, which
        // counts NaN as equal to itself and 0.0 as different from -0.0.
        return Intrinsics.areEqual(this.transactionID, transactionCardLessDao.transactionID) && Intrinsics.areEqual(this.transactionAmount, transactionCardLessDao.transactionAmount) && Intrinsics.areEqual(this.transactionExpire, transactionCardLessDao.transactionExpire) && Intrinsics.areEqual(this.bankCode, transactionCardLessDao.bankCode) && Intrinsics.areEqual(this.bankName, transactionCardLessDao.bankName) && Intrinsics.areEqual(this.bankLogo, transactionCardLessDao.bankLogo) && Intrinsics.areEqual(this.howToUse, transactionCardLessDao.howToUse) && Intrinsics.areEqual(this.transactionStatus, transactionCardLessDao.transactionStatus) && Intrinsics.areEqual(this.transactionStatusDesc, transactionCardLessDao.transactionStatusDesc) && Intrinsics.areEqual(this.transactionBankDesc, transactionCardLessDao.transactionBankDesc) && Intrinsics.areEqual(this.transactionCreateDate, transactionCardLessDao.transactionCreateDate) && Intrinsics.areEqual(this.transactionCreateTime, transactionCardLessDao.transactionCreateTime) && Intrinsics.areEqual(Double.valueOf(this.feeAmount), Double.valueOf(transactionCardLessDao.feeAmount));
    }

    public final String getTransactionAmount() {
        return this.transactionAmount;
    }

    public final String getTransactionBankDesc() {
        return this.transactionBankDesc;
    }

    @Override 
    public int hashCode() {
        // Folds the thirteen fields with multiplier 31 in the same order as equals;
        // Double.hashCode agrees with Double.equals on NaN and signed zero, so equal objects hash
        // alike.
        return (((((((((((((((((((((((this.transactionID.hashCode() * 31) + this.transactionAmount.hashCode()) * 31) + this.transactionExpire.hashCode()) * 31) + this.bankCode.hashCode()) * 31) + this.bankName.hashCode()) * 31) + this.bankLogo.hashCode()) * 31) + this.howToUse.hashCode()) * 31) + this.transactionStatus.hashCode()) * 31) + this.transactionStatusDesc.hashCode()) * 31) + this.transactionBankDesc.hashCode()) * 31) + this.transactionCreateDate.hashCode()) * 31) + this.transactionCreateTime.hashCode()) * 31) + Double.hashCode(this.feeAmount);
    }

    public final String getTransactionCreateDate() {
        return this.transactionCreateDate;
    }

    public final String getTransactionCreateTime() {
        return this.transactionCreateTime;
    }

    public final String getTransactionExpire() {
        return this.transactionExpire;
    }

    public final String getTransactionID() {
        return this.transactionID;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    @Override 
    public String toString() {
        // Prints the howToUse value under the label howtouse, matching the constructor parameter
        // name.
        return "TransactionCardLessDao(transactionID=" + this.transactionID + ", transactionAmount=" + this.transactionAmount + ", transactionExpire=" + this.transactionExpire + ", bankCode=" + this.bankCode + ", bankName=" + this.bankName + ", bankLogo=" + this.bankLogo + ", howtouse=" + this.howToUse + ", transactionStatus=" + this.transactionStatus + ", transactionStatusDesc=" + this.transactionStatusDesc + ", transactionBankDesc=" + this.transactionBankDesc + ", transactionCreateDate=" + this.transactionCreateDate + ", transactionCreateTime=" + this.transactionCreateTime + ", feeAmount=" + this.feeAmount + ')';
    }

    public final String getTransactionStatusDesc() {
        return this.transactionStatusDesc;
    }

    /**
     * Keeps the primary constructor's non-null rule for this field when it is replaced.
     */
    public final void setHowToUse(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.howToUse = str;
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.transactionID);
        parcel.writeString(this.transactionAmount);
        parcel.writeString(this.transactionExpire);
        parcel.writeString(this.bankCode);
        parcel.writeString(this.bankName);
        parcel.writeString(this.bankLogo);
        parcel.writeString(this.howToUse);
        parcel.writeString(this.transactionStatus);
        parcel.writeString(this.transactionStatusDesc);
        parcel.writeString(this.transactionBankDesc);
        parcel.writeString(this.transactionCreateDate);
        parcel.writeString(this.transactionCreateTime);
        parcel.writeDouble(this.feeAmount);
    }

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays for bulk unparceling.
     */
    public static final class Creator implements Parcelable.Creator<TransactionCardLessDao> {
        public Creator() {
        }

        /**
         * Takes a marker argument and ignores it; the CREATOR field calls it with null.
         */
        public /* synthetic */ Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override 
        public TransactionCardLessDao createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TransactionCardLessDao(parcel);
        }

        @Override 
        public TransactionCardLessDao[] newArray(int i) {
            // Returns an array of i nulls, for the caller to fill.
            return new TransactionCardLessDao[i];
        }
    }

    /**
     * Each set bit of mask i replaces one argument with its default, bit 2 for the second argument
     * through bit 4096 for the fee, and the marker is ignored. Bit 1 is never tested, so the first
     * argument always passes through as given. For example, i = 6 (2 + 4) blanks transactionAmount
     * and transactionExpire and keeps the rest.
     */
    public TransactionCardLessDao(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, double d, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str,
                (i & 2) != 0 ? "" : str2,
                (i & 4) != 0 ? "" : str3,
                (i & 8) != 0 ? "" : str4,
                (i & 16) != 0 ? "" : str5,
                (i & 32) != 0 ? "" : str6,
                (i & 64) != 0 ? "" : str7,
                (i & 128) != 0 ? "" : str8,
                (i & 256) != 0 ? "" : str9,
                (i & 512) != 0 ? "" : str10,
                (i & 1024) != 0 ? "" : str11,
                (i & 2048) != 0 ? "" : str12,
                (i & 4096) != 0 ? 0.0d : d);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string at any position fails
     * its checkNotNull, which throws, so only parcels holding twelve non-null strings can be read.
     */
    public TransactionCardLessDao(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        String readString3 = parcel.readString();
        Intrinsics.checkNotNull(readString3);
        String readString4 = parcel.readString();
        Intrinsics.checkNotNull(readString4);
        String readString5 = parcel.readString();
        Intrinsics.checkNotNull(readString5);
        String readString6 = parcel.readString();
        Intrinsics.checkNotNull(readString6);
        String readString7 = parcel.readString();
        Intrinsics.checkNotNull(readString7);
        String readString8 = parcel.readString();
        Intrinsics.checkNotNull(readString8);
        String readString9 = parcel.readString();
        Intrinsics.checkNotNull(readString9);
        String readString10 = parcel.readString();
        Intrinsics.checkNotNull(readString10);
        String readString11 = parcel.readString();
        Intrinsics.checkNotNull(readString11);
        String readString12 = parcel.readString();
        Intrinsics.checkNotNull(readString12);
        this.transactionID = readString;
        this.transactionAmount = readString2;
        this.transactionExpire = readString3;
        this.bankCode = readString4;
        this.bankName = readString5;
        this.bankLogo = readString6;
        this.howToUse = readString7;
        this.transactionStatus = readString8;
        this.transactionStatusDesc = readString9;
        this.transactionBankDesc = readString10;
        this.transactionCreateDate = readString11;
        this.transactionCreateTime = readString12;
        // The fee comes last, matching the writeDouble that ends writeToParcel.
        this.feeAmount = parcel.readDouble();
    }
}
