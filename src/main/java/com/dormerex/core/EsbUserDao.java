/*
 * Holds one customer's account and card record as fifteen strings. It can be built from a JSON
 * wrapper, from a Parcel or from explicit values. The JSON constructor first sets every field to
 * an empty string through the mask constructor, then overwrites each field with the value stored
 * under a key name taken from string resources. writeToParcel and the Parcel constructor must keep
 * the same field order, because values are read back by position. Several getters are aliases that
 * read the same field under another name, so changing that field changes every alias that reads
 * it.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormerex.android.umay.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable, so instances can travel between Android components inside a Bundle or Intent.
 * equals, hashCode and toString all cover the same fifteen fields.
 */
public final class EsbUserDao implements Parcelable {
    /**
     * Android finds this public static field by name when it rebuilds instances from a Parcel. The
     * null argument only selects the marker constructor of CREATOR.
     */
    public static final CREATOR CREATOR =  new CREATOR(null);
    public String id;
    public String customerNameTH;
    public String customerNameEN;
    public String totalCreditLimit;
    public String rlCreditLimit;
    public String totalCreditAvailable;
    public String rlCreditAvailable;
    public String contractNumber;
    public String cardNumber;
    public String idCardNumber;
    public String linkImage;
    public String lastLogin;
    public String cardActivate;
    public String cardType;
    public String csnNumber;

    /**
     * Reads fifteen strings in field order. Java evaluates arguments left to right, so the first
     * read fills id and the last fills csnNumber, matching writeToParcel. A null string anywhere
     * in the parcel makes readNonNullString throw, and no object is built.
     */
    public EsbUserDao(Parcel parcel) {
        this(readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel), readNonNullString(parcel));
    }

    public EsbUserDao(JsonWrapper jsonObject) {
        // Mask 32766 sets every bit from 2 through 16384, so each argument after id becomes an
        // empty string and the nulls are never used. id is passed as "" directly, so all fields
        // start empty before the lines below overwrite them.
        this("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766, null);
        // Runs only after the delegated constructor, because Java requires the this(...) call to
        // come first.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Each key is read from a string resource, so the JSON field names are defined in
        // resources and not in this class. The second argument is the fallback passed to
        // JsonWrapper.getString.
        this.id = jsonObject.getString(getResourceString(R.string.id), "");
        this.customerNameTH = jsonObject.getString(getResourceString(R.string.customerNameTH), "");
        this.customerNameEN = jsonObject.getString(getResourceString(R.string.customerNameEN), "");
        this.totalCreditLimit = jsonObject.getString(getResourceString(R.string.totalCreditLimit), "");
        this.rlCreditLimit = jsonObject.getString(getResourceString(R.string.rlCreditLimit), "");
        this.totalCreditAvailable = jsonObject.getString(getResourceString(R.string.totalCreditAvailable), "");
        this.rlCreditAvailable = jsonObject.getString(getResourceString(R.string.rlCreditAvailable), "");
        this.contractNumber = jsonObject.getString(getResourceString(R.string.contractNumber), "");
        this.cardNumber = jsonObject.getString(getResourceString(R.string.cardNumber), "");
        this.idCardNumber = jsonObject.getString(getResourceString(R.string.idCardNumber), "");
        this.linkImage = jsonObject.getString(getResourceString(R.string.linkImage), "");
        this.lastLogin = jsonObject.getString(getResourceString(R.string.lastLogin), "");
        this.cardActivate = jsonObject.getString(getResourceString(R.string.cardActivate), "");
        this.cardType = jsonObject.getString(getResourceString(R.string.cardType), "");
        this.csnNumber = jsonObject.getString(getResourceString(R.string.csnNumber), "");
    }

    /**
     * Checks every argument for null before assigning any field, so a failed check throws before
     * any field is set.
     */
    public EsbUserDao(String id, String customerNameTH, String customerNameEN, String totalCreditLimit, String rlCreditLimit, String totalCreditAvailable, String rlCreditAvailable, String contractNumber, String cardNumber, String idCardNumber, String linkImage, String lastLogin, String cardActivate, String cardType, String csnNumber) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(customerNameTH, "customerNameTH");
        Intrinsics.checkNotNullParameter(customerNameEN, "customerNameEN");
        Intrinsics.checkNotNullParameter(totalCreditLimit, "totalCreditLimit");
        Intrinsics.checkNotNullParameter(rlCreditLimit, "rlCreditLimit");
        Intrinsics.checkNotNullParameter(totalCreditAvailable, "totalCreditAvailable");
        Intrinsics.checkNotNullParameter(rlCreditAvailable, "rlCreditAvailable");
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(idCardNumber, "idCardNumber");
        Intrinsics.checkNotNullParameter(linkImage, "linkImage");
        Intrinsics.checkNotNullParameter(lastLogin, "lastLogin");
        Intrinsics.checkNotNullParameter(cardActivate, "cardActivate");
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        Intrinsics.checkNotNullParameter(csnNumber, "csnNumber");
        this.id = id;
        this.customerNameTH = customerNameTH;
        this.customerNameEN = customerNameEN;
        this.totalCreditLimit = totalCreditLimit;
        this.rlCreditLimit = rlCreditLimit;
        this.totalCreditAvailable = totalCreditAvailable;
        this.rlCreditAvailable = rlCreditAvailable;
        this.contractNumber = contractNumber;
        this.cardNumber = cardNumber;
        this.idCardNumber = idCardNumber;
        this.linkImage = linkImage;
        this.lastLogin = lastLogin;
        this.cardActivate = cardActivate;
        this.cardType = cardType;
        this.csnNumber = csnNumber;
    }

    // Each set bit in mask replaces the matching argument with an empty string
    public EsbUserDao(String id, String customerNameTH, String customerNameEN, String totalCreditLimit, String rlCreditLimit, String totalCreditAvailable, String rlCreditAvailable, String contractNumber, String cardNumber, String idCardNumber, String linkImage, String lastLogin, String cardActivate, String cardType, String csnNumber, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2, 4, 8 up to 16384 map in order to customerNameTH through csnNumber. Bit 1 is
        // never tested, so id always passes through unchanged. For example, mask 6 turns
        // customerNameTH and customerNameEN into "" and keeps every other argument. The marker
        // parameter only keeps this signature apart and is not read.
        this(id, (mask & 2) != 0 ? "" : customerNameTH, (mask & 4) != 0 ? "" : customerNameEN, (mask & 8) != 0 ? "" : totalCreditLimit, (mask & 16) != 0 ? "" : rlCreditLimit, (mask & 32) != 0 ? "" : totalCreditAvailable, (mask & 64) != 0 ? "" : rlCreditAvailable, (mask & 128) != 0 ? "" : contractNumber, (mask & 256) != 0 ? "" : cardNumber, (mask & 512) != 0 ? "" : idCardNumber, (mask & 1024) != 0 ? "" : linkImage, (mask & 2048) != 0 ? "" : lastLogin, (mask & 4096) != 0 ? "" : cardActivate, (mask & 8192) != 0 ? "" : cardType, (mask & 16384) != 0 ? "" : csnNumber);
    }

    /**
     * Setters exist only for the four credit amounts. Each one rejects null, so the field keeps a
     * value that parceling and hashCode can handle.
     */
    public final void setTotalCreditAvailable(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.totalCreditAvailable = str;
    }

    public final void setTotalCreditLimit(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.totalCreditLimit = str;
    }

    /**
     * getStatus and getDreamPlusStatus below return this same field.
     */
    public final String getCardActivate() {
        return this.cardActivate;
    }

    /** The card status "N", "P" or "Y" that decides the Dream Plus flag. */
    public final String getStatus() {
        return this.cardActivate;
    }

    public final String getDreamPlusStatus() {
        return this.cardActivate;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getCardType() {
        return this.cardType;
    }

    /**
     * getCustomerId below returns this same contract number, not id.
     */
    public final String getContractNumber() {
        return this.contractNumber;
    }

    /** The customer reference the DREAMwallet status check sends. */
    public final String getCustomerId() {
        return this.contractNumber;
    }

    @Override
    public int describeContents() {
        // Writes no file descriptors, so no content flags are reported.
        return 0;
    }

    public final String getCsnNumber() {
        return this.csnNumber;
    }

    /**
     * Alias of getCsnNumber; both read csnNumber.
     */
    public final String getCsn() {
        return this.csnNumber;
    }

    /** The id card number, sent (encrypted, without dashes) as the UCN header. */
    public final String getUcn() {
        // Returns the stored field as it is; nothing here encrypts it or strips dashes.
        return this.idCardNumber;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut. After it, fields are compared in declaration order with null-safe
        // equality, and the method returns false at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsbUserDao)) {
            return false;
        }
        EsbUserDao uf = (EsbUserDao) other;
        if (!Intrinsics.areEqual(this.id, uf.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerNameTH, uf.customerNameTH)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerNameEN, uf.customerNameEN)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCreditLimit, uf.totalCreditLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rlCreditLimit, uf.rlCreditLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCreditAvailable, uf.totalCreditAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rlCreditAvailable, uf.rlCreditAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractNumber, uf.contractNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNumber, uf.cardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idCardNumber, uf.idCardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkImage, uf.linkImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastLogin, uf.lastLogin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardActivate, uf.cardActivate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardType, uf.cardType)) {
            return false;
        }
        return Intrinsics.areEqual(this.csnNumber, uf.csnNumber);
    }

    public final String getCustomerNameTH() {
        return this.customerNameTH;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Alias of getId; both read id.
     */
    public final String getUserId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Folds all fields in declaration order with multiplier 31, matching the fields equals
        // compares. Every field is dereferenced, so all of them must be non-null when this runs.
        return (((((((((((((((((((((((((((this.id.hashCode() * 31) + this.customerNameTH.hashCode()) * 31) + this.customerNameEN.hashCode()) * 31) + this.totalCreditLimit.hashCode()) * 31) + this.rlCreditLimit.hashCode()) * 31) + this.totalCreditAvailable.hashCode()) * 31) + this.rlCreditAvailable.hashCode()) * 31) + this.contractNumber.hashCode()) * 31) + this.cardNumber.hashCode()) * 31) + this.idCardNumber.hashCode()) * 31) + this.linkImage.hashCode()) * 31) + this.lastLogin.hashCode()) * 31) + this.cardActivate.hashCode()) * 31) + this.cardType.hashCode()) * 31) + this.csnNumber.hashCode();
    }

    public final String getIdCardNumber() {
        return this.idCardNumber;
    }

    public final String getLastLogin() {
        return this.lastLogin;
    }

    public final String getLinkImage() {
        return this.linkImage;
    }

    /**
     * getCreditAvailable below returns this same value.
     */
    public final String getRlCreditAvailable() {
        return this.rlCreditAvailable;
    }

    /** The available credit of the EMC/RL line. */
    public final String getCreditAvailable() {
        return this.rlCreditAvailable;
    }

    public final String getRlCreditLimit() {
        return this.rlCreditLimit;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order inside the class name and parentheses.
        return "EsbUserDao(id=" + this.id + ", customerNameTH=" + this.customerNameTH + ", customerNameEN=" + this.customerNameEN + ", totalCreditLimit=" + this.totalCreditLimit + ", rlCreditLimit=" + this.rlCreditLimit + ", totalCreditAvailable=" + this.totalCreditAvailable + ", rlCreditAvailable=" + this.rlCreditAvailable + ", contractNumber=" + this.contractNumber + ", cardNumber=" + this.cardNumber + ", idCardNumber=" + this.idCardNumber + ", linkImage=" + this.linkImage + ", lastLogin=" + this.lastLogin + ", cardActivate=" + this.cardActivate + ", cardType=" + this.cardType + ", csnNumber=" + this.csnNumber + ')';
    }

    public final String getResourceString(int res) {
        // Looks up a string resource through the context that AppContext2 supplies. The JSON
        // constructor calls this for every key, so that context must be available whenever that
        // constructor runs.
        String string = AppContext2.getContext().getString(res);
        // Kotlin's check that the platform call did not return null; it throws if the call did.
        Intrinsics.checkNotNullExpressionValue(string, "Contextor.getContext().getString(res)");
        return string;
    }

    public final String getTotalCreditAvailable() {
        return this.totalCreditAvailable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must match the read order in the Parcel constructor. Adding, removing
        // or reordering a field on only one side shifts every later value into the wrong field.
        parcel.writeString(this.id);
        parcel.writeString(this.customerNameTH);
        parcel.writeString(this.customerNameEN);
        parcel.writeString(this.totalCreditLimit);
        parcel.writeString(this.rlCreditLimit);
        parcel.writeString(this.totalCreditAvailable);
        parcel.writeString(this.rlCreditAvailable);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.idCardNumber);
        parcel.writeString(this.linkImage);
        parcel.writeString(this.lastLogin);
        parcel.writeString(this.cardActivate);
        parcel.writeString(this.cardType);
        parcel.writeString(this.csnNumber);
    }

    public final String getTotalCreditLimit() {
        return this.totalCreditLimit;
    }

    public final void setRlCreditAvailable(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rlCreditAvailable = str;
    }

    public final void setRlCreditLimit(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rlCreditLimit = str;
    }

    // Reads the next string from the parcel, failing if it is null
    static  String readNonNullString(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null here, for example from a field that was null when written, makes checkNotNull
        // throw and aborts the whole read.
        Object readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        return (String) readString;
    }

/**
 * Android calls this creator to rebuild a single instance from a Parcel or to allocate an array
 * for several.
 */
public static final class CREATOR implements Parcelable.Creator<EsbUserDao> {
    public CREATOR() {
    }

    public CREATOR(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    @Override
    public EsbUserDao createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Delegates to the Parcel constructor, which does the positional reads.
        return new EsbUserDao(parcel);
    }

    @Override
    public EsbUserDao[] newArray(int size) {
        // Returns an array of nulls of the requested size for the framework to fill.
        return new EsbUserDao[size];
    }
}
}
