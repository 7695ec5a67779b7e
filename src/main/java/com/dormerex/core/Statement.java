/*
 * Carries one statement record of six text fields between a JSON wrapper, an Android Parcel and
 * the value-object methods. writeToParcel and the Parcel constructor share one fixed field order,
 * and the nested creator uses that constructor, so both sides must change together. The JSON
 * constructor first runs the mask constructor to fill defaults, then overwrites all six fields
 * from the wrapper by key. equals, hashCode and toString cover the same six fields, and the
 * primary constructor rejects null for each.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class representing the Statement DAO.
 */
public final class Statement implements Parcelable {

    /**
     * Android rebuilds Statement objects from a Parcel through this static field, which must be
     * named CREATOR.
     */
    public static final StatementCreator CREATOR = new StatementCreator(null);
    public String contractNo;
    public String cutOffDate;
    public String asOfDate;
    public String yearMonth;
    public String docType;
    public String docNo;
    public final String getAsOfDate() {
        return this.asOfDate;
    }

    public final String getContractNo() {
        return this.contractNo;
    }

    public final String getCutOffDate() {
        return this.cutOffDate;
    }

    public final String getDocNo() {
        return this.docNo;
    }




    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getDocType() {
        return this.docType;
    }

    public final String getYearMonth() {
        return this.yearMonth;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order is contractNo, cutOffDate, asOfDate, yearMonth, docType, docNo. The Parcel
        // constructor reads the strings back in this order, so reordering either side breaks every
        // later field.
        parcel.writeString(this.contractNo);
        parcel.writeString(this.cutOffDate);
        parcel.writeString(this.asOfDate);
        parcel.writeString(this.yearMonth);
        parcel.writeString(this.docType);
        parcel.writeString(this.docNo);
    }

    public static final class StatementCreator implements Parcelable.Creator<Statement> {
        public StatementCreator() {
        }

        public StatementCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        @Override // android.os.Parcelable.Creator
        public Statement createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Statement(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Statement[] newArray(int i) {
            return new Statement[i];
        }
    }
    /**
     * Each argument is null-checked before assignment, which lets hashCode call hashCode on every
     * field without guarding.
     */
    public Statement(String contractNo, String cutOffDate, String asOfDate, String yearMonth, String docType, String docNo) {
        Intrinsics.checkNotNullParameter(contractNo, "contractNo");
        Intrinsics.checkNotNullParameter(cutOffDate, "cutOffDate");
        Intrinsics.checkNotNullParameter(asOfDate, "asOfDate");
        Intrinsics.checkNotNullParameter(yearMonth, "yearMonth");
        Intrinsics.checkNotNullParameter(docType, "docType");
        Intrinsics.checkNotNullParameter(docNo, "docNo");
        this.contractNo = contractNo;
        this.cutOffDate = cutOffDate;
        this.asOfDate = asOfDate;
        this.yearMonth = yearMonth;
        this.docType = docType;
        this.docNo = docNo;
    }

    /**
     * Replaces the arguments whose bit is set in {@code mask} with their defaults.
     */
    public Statement(String contractNo, String cutOffDate, String asOfDate, String yearMonth, String docType, String docNo, int mask, DefaultConstructorMarker marker) {
        // Mask 62 has bits 2, 4, 8, 16 and 32 set, so cutOffDate, asOfDate, yearMonth, docType and
        // docNo all become "" while contractNo passes through; mask 0 changes nothing.
        this(contractNo, (mask & 2) != 0 ? "" : cutOffDate, (mask & 4) != 0 ? "" : asOfDate, (mask & 8) != 0 ? "" : yearMonth,
                (mask & 0x10) != 0 ? "" : docType, (mask & 0x20) == 0 ? docNo : "");
    }

    public Statement(Parcel parcel) {
        // Java evaluates arguments left to right, so the six reads consume the Parcel in the order
        // writeToParcel wrote it.
        this(readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel));
    }

    private static String readRequiredString(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null string read throws here, since the primary constructor accepts no null field.
        Intrinsics.checkNotNull(readString);
        return readString;
    }


    public Statement(JsonWrapper jsonObject) {
        // Mask 62 fills every field but contractNo with "", and contractNo is given "" directly,
        // so the null checks pass before the reads below replace all six values.
        this("", null, null, null, null, null, 62, null);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        // Each key is read with "" as the second argument, and the keys match the field names.
        this.contractNo = jsonObject.getString("contractNo", "");
        this.cutOffDate = jsonObject.getString("cutOffDate", "");
        this.asOfDate = jsonObject.getString("asOfDate", "");
        this.yearMonth = jsonObject.getString("yearMonth", "");
        this.docType = jsonObject.getString("docType", "");
        this.docNo = jsonObject.getString("docNo", "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Statement)) {
            return false;
        }
        Statement statement = (Statement) other;
        // Fields are compared in declaration order with a null-tolerant check, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.contractNo, statement.contractNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cutOffDate, statement.cutOffDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.asOfDate, statement.asOfDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.yearMonth, statement.yearMonth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.docType, statement.docType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.docNo, statement.docNo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with multiplier 31 over the same fields equals uses, so equal
        // statements hash alike; overflow wraps as int arithmetic does.
        return ((((this.contractNo.hashCode() * 31 + this.cutOffDate.hashCode()) * 31 + this.asOfDate.hashCode()) * 31
                + this.yearMonth.hashCode()) * 31 + this.docType.hashCode()) * 31 + this.docNo.hashCode();
    }


    @Override
    public String toString() {
        // The output is labelled StatementDao, not Statement.
        return "StatementDao(contractNo=" + this.contractNo + ", cutOffDate=" + this.cutOffDate + ", asOfDate=" + this.asOfDate + ", yearMonth=" + this.yearMonth + ", docType=" + this.docType + ", docNo=" + this.docNo + ")";
    }
}
