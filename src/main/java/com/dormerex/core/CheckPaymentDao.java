/*
 * Holds one payment-check record: eight string fields plus an int type. It can be built from a
 * JSON wrapper whose keys are read from string resources, from explicit values, or from a Parcel.
 * The Parcel constructor and writeToParcel must keep the same order: the eight strings in field
 * order, then the int. equals and hashCode both use all nine fields, so two records match only
 * when every field matches.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormerex.android.umay.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

    public final class CheckPaymentDao implements Parcelable {
        /**
         * Android uses this to rebuild instances from a Parcel; it must stay a public static field
         * named CREATOR.
         */
        public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);
        public String asOfDate;
        public String asOfTime;
        public String barcode;
        public String closingAmount;
        public String contractNumber;
        public String dueAmount;
        public String dueDate;
        public String remarkMessage;
        /**
         * Not read from JSON, so records built by the JSON constructor keep the default of 1 from
         * the mask bridge until setType changes it.
         */
        public int type;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Looks up a string resource through the app context held by AppContext2.holder, then runs
         * a Kotlin non-null check that throws if the lookup gives null.
         */
        public final String getString2(int i) {
            String string = AppContext2.holder.getInstance().getString(i);
            Intrinsics.checkNotNullExpressionValue(string, "Contextor.getContext().getString(res)");
            return string;
        }

        /**
         * Starts from an all-default record and then overwrites each of the eight strings with the
         * JSON value under the key named by the matching resource. A missing key yields "", so no
         * field is ever null here.
         */
        public CheckPaymentDao(JsonWrapper jsonObject) {
            // Mask 510 is 2+4+8+16+32+64+128+256, which sets every default bit: dueDate through
            // remarkMessage become "" and type becomes 1. contractNumber has no bit and is passed
            // as "" directly.
            this("", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, 510, (DefaultConstructorMarker) null);
            this.contractNumber = jsonObject.optString(getString2(R.string.contractNumber), "");
            this.dueDate = jsonObject.optString(getString2(R.string.dueDate), "");
            this.dueAmount = jsonObject.optString(getString2(R.string.dueAmount), "");
            this.closingAmount = jsonObject.optString(getString2(R.string.closingAmount), "");
            this.asOfDate = jsonObject.optString(getString2(R.string.asOfDate), "");
            this.asOfTime = jsonObject.optString(getString2(R.string.asOfTime), "");
            this.barcode = jsonObject.optString(getString2(R.string.barcode), "");
            this.remarkMessage = jsonObject.optString(getString2(R.string.remarkMessage), "");
        }

        public final String getContractNumber() {
            return this.contractNumber;
        }

        /**
         * Every string must be non-null; each Intrinsics check throws before any field is set, so
         * a failed call never leaves a half-filled object.
         */
        public CheckPaymentDao(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i) {
            Intrinsics.checkNotNullParameter(str, "contractNumber");
            Intrinsics.checkNotNullParameter(str2, "dueDate");
            Intrinsics.checkNotNullParameter(str3, "dueAmount");
            Intrinsics.checkNotNullParameter(str4, "closingAmount");
            Intrinsics.checkNotNullParameter(str5, "asOfDate");
            Intrinsics.checkNotNullParameter(str6, "asOfTime");
            Intrinsics.checkNotNullParameter(str7, "barcode");
            Intrinsics.checkNotNullParameter(str8, "remarkMessage");
            this.contractNumber = str;
            this.dueDate = str2;
            this.dueAmount = str3;
            this.closingAmount = str4;
            this.asOfDate = str5;
            this.asOfTime = str6;
            this.barcode = str7;
            this.remarkMessage = str8;
            this.type = i;
        }

        /**
         * Kotlin default-argument bridge: each set bit in i2 swaps in a default. Bits 2 through
         * 128 each give "" for dueDate through remarkMessage, and bit 256 gives type 1. For
         * example, i2 = 256 keeps all the given strings but forces type to 1. The marker argument
         * is unused.
         */
        public CheckPaymentDao(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            this(str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "" : str4, (i2 & 16) != 0 ? "" : str5, (i2 & 32) != 0 ? "" : str6, (i2 & 64) != 0 ? "" : str7, (i2 & 128) == 0 ? str8 : "", (i2 & 256) != 0 ? 1 : i);
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int i) {
            this.type = i;
        }

        public final String getDueDate() {
            return this.dueDate;
        }

        public final String getDueAmount() {
            return this.dueAmount;
        }

        public final String getClosingAmount() {
            return this.closingAmount;
        }

        public final String getAsOfDate() {
            return this.asOfDate;
        }

        public final String getAsOfTime() {
            return this.asOfTime;
        }

        public final String getBarcode() {
            return this.barcode;
        }

        public final String getRemarkMessage() {
            return this.remarkMessage;
        }

        /**
         * Reads the values in exactly the order writeToParcel writes them. A null string in the
         * parcel fails its checkNotNull and throws, and any change to field order on one side
         * breaks the other.
         */
        public CheckPaymentDao(Parcel parcel) {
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
            this.contractNumber = readString;
            this.dueDate = readString2;
            this.dueAmount = readString3;
            this.closingAmount = readString4;
            this.asOfDate = readString5;
            this.asOfTime = readString6;
            this.barcode = readString7;
            this.remarkMessage = readString8;
            this.type = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.contractNumber);
            parcel.writeString(this.dueDate);
            parcel.writeString(this.dueAmount);
            parcel.writeString(this.closingAmount);
            parcel.writeString(this.asOfDate);
            parcel.writeString(this.asOfTime);
            parcel.writeString(this.barcode);
            parcel.writeString(this.remarkMessage);
            parcel.writeInt(this.type);
        }

        @Override
        public String toString() {
            return "CheckPaymentDao(contractNumber=" + this.contractNumber + ", dueDate=" + this.dueDate + ", dueAmount=" + this.dueAmount + ", closingAmount=" + this.closingAmount + ", asOfDate=" + this.asOfDate + ", asOfTime=" + this.asOfTime + ", barcode=" + this.barcode + ", remarkMessage=" + this.remarkMessage + ", type=" + this.type + ')';
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier chain over the same nine fields equals compares, so equal
            // records always hash equally. The fields are assumed non-null here, as the
            // constructors enforce.
            return (((((((((((((((this.contractNumber.hashCode() * 31) + this.dueDate.hashCode()) * 31) + this.dueAmount.hashCode()) * 31) + this.closingAmount.hashCode()) * 31) + this.asOfDate.hashCode()) * 31) + this.asOfTime.hashCode()) * 31) + this.barcode.hashCode()) * 31) + this.remarkMessage.hashCode()) * 31) + Integer.hashCode(this.type);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any non-CheckPaymentDao, including null, is unequal. After this check the fields are
            // compared one by one, stopping at the first difference.
            if (!(obj instanceof CheckPaymentDao)) {
                return false;
            }
            CheckPaymentDao checkPaymentDao = (CheckPaymentDao) obj;
            if (!Intrinsics.areEqual((Object) this.contractNumber, (Object) checkPaymentDao.contractNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.dueDate, (Object) checkPaymentDao.dueDate)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.dueAmount, (Object) checkPaymentDao.dueAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.closingAmount, (Object) checkPaymentDao.closingAmount)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.asOfDate, (Object) checkPaymentDao.asOfDate)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.asOfTime, (Object) checkPaymentDao.asOfTime)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.barcode, (Object) checkPaymentDao.barcode)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.remarkMessage, (Object) checkPaymentDao.remarkMessage)) {
                return false;
            }
            return this.type == checkPaymentDao.type;
        }

        public static final class Creator implements Parcelable.Creator<CheckPaymentDao> {
            public Creator() {
            }

            public Creator(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            @Override
            public CheckPaymentDao createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CheckPaymentDao(parcel);
            }

            @Override
            public CheckPaymentDao[] newArray(int i) {
                // Returns an array of the requested size filled with nulls, as Parcelable.Creator
                // requires.
                return new CheckPaymentDao[i];
            }
        }
    }
