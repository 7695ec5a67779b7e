/*
 * Holds one customer's personal details: title code and text, Thai and English given and family
 * names, birth date, three address records and two contact records. Instances come from the full
 * constructor, a JsonWrapper, the defaults, or a Parcel. The defaults path runs through the mask
 * constructor, which puts an empty string or a new AddressInfo or MobileInfo in place of each
 * field whose bit is set. writeToParcel and the Parcel constructor must keep the same twelve-field
 * order, and equals and hashCode cover all twelve fields.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalInfo implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel; the
     * marker constructor used here just runs the no-argument one.
     */
    public static final PersonalInfoCreator CREATOR = new PersonalInfoCreator(null);

    /**
     * Fields are public and mutable; the string setters below reject null, but direct writes to
     * the fields are not checked.
     */
    public String titleNameCode;
    public String titleNameDesc;
    public String customerNameTh;
    public String customerNameEn;
    public String customerSurnameTh;
    public String customerSurnameEn;
    /**
     * Kept as a plain string; nothing here parses or validates its format.
     */
    public String birthDate;
    /**
     * addressInfo, homeAddressInfo and officeAddressInfo are three separate AddressInfo objects,
     * handled in this order by the Parcel code and by equals.
     */
    public AddressInfo addressInfo;
    public AddressInfo homeAddressInfo;
    public AddressInfo officeAddressInfo;
    public MobileInfo mobileInfo;
    /**
     * emailInfo uses the MobileInfo type, as mobileInfo does.
     */
    public MobileInfo emailInfo;

    /**
     * Every argument must be non-null and is checked before any field is set, so a failing check
     * aborts construction.
     */
    public PersonalInfo(String titleNameCode, String titleNameDesc, String customerNameTh, String customerNameEn, String customerSurnameTh, String customerSurnameEn, String birthDate, AddressInfo addressInfo, AddressInfo homeAddressInfo, AddressInfo officeAddressInfo, MobileInfo mobileInfo, MobileInfo emailInfo) {
        Intrinsics.checkNotNullParameter(titleNameCode, "titleNameCode");
        Intrinsics.checkNotNullParameter(titleNameDesc, "titleNameDesc");
        Intrinsics.checkNotNullParameter(customerNameTh, "customerNameTh");
        Intrinsics.checkNotNullParameter(customerNameEn, "customerNameEn");
        Intrinsics.checkNotNullParameter(customerSurnameTh, "customerSurnameTh");
        Intrinsics.checkNotNullParameter(customerSurnameEn, "customerSurnameEn");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(addressInfo, "addressInfo");
        Intrinsics.checkNotNullParameter(homeAddressInfo, "homeAddressInfo");
        Intrinsics.checkNotNullParameter(officeAddressInfo, "officeAddressInfo");
        Intrinsics.checkNotNullParameter(mobileInfo, "mobileInfo");
        Intrinsics.checkNotNullParameter(emailInfo, "emailInfo");

        this.titleNameCode = titleNameCode;
        this.titleNameDesc = titleNameDesc;
        this.customerNameTh = customerNameTh;
        this.customerNameEn = customerNameEn;
        this.customerSurnameTh = customerSurnameTh;
        this.customerSurnameEn = customerSurnameEn;
        this.birthDate = birthDate;
        this.addressInfo = addressInfo;
        this.homeAddressInfo = homeAddressInfo;
        this.officeAddressInfo = officeAddressInfo;
        this.mobileInfo = mobileInfo;
        this.emailInfo = emailInfo;
    }

    public PersonalInfo(JsonWrapper jsonObject) {
        // Mask 4094 is binary 1111 1111 1110: every bit except bit 0 is set. Each field except
        // titleNameCode therefore gets its default, titleNameCode takes the passed empty string,
        // and the JSON values below then overwrite all twelve fields.
        this("", null, null, null, null, null,  null, null, null, null, null, null, 4094, null);
        // Runs after this(...) because Java requires the delegating call first, so a null argument
        // is reported only after the default objects were built.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        // The empty string is passed to getString as the fallback value.
        this.titleNameCode = jsonObject.getString("titleNameCode", "");
        this.titleNameDesc = jsonObject.getString("titleNameDesc", "");
        this.customerNameTh = jsonObject.getString("customerNameTh", "");
        this.customerNameEn = jsonObject.getString("customerNameEn", "");
        this.customerSurnameTh = jsonObject.getString("customerSurnameTh", "");
        this.customerSurnameEn = jsonObject.getString("customerSurnameEn", "");
        this.birthDate = jsonObject.getString("birthDate", "");
        // Each nested object gets a new AddressInfo or MobileInfo built from the sub-object
        // returned by getObject, replacing the default made above.
        this.addressInfo = new AddressInfo(jsonObject.getObject("addressInfo"));
        this.homeAddressInfo = new AddressInfo(jsonObject.getObject("homeAddressInfo"));
        this.officeAddressInfo = new AddressInfo(jsonObject.getObject("officeAddressInfo"));
        this.mobileInfo = new MobileInfo(jsonObject.getObject("mobileInfo"));
        this.emailInfo = new MobileInfo(jsonObject.getObject("emailInfo"));
    }

    public PersonalInfo() {
        // Mask 4095 sets all twelve bits, so every null argument is ignored: the fields get seven
        // empty strings, three new AddressInfo objects and two new MobileInfo objects.
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }

    /**
     * Fills in defaults by bitmask: bit n, from 0 to 11 in parameter order, replaces the n-th
     * argument with its default. Example: mask 0x41 sets bits 0 and 6, so titleNameCode and
     * birthDate become empty strings and the other ten arguments pass through unchanged.
     */
    public PersonalInfo(String titleNameCode, String titleNameDesc, String customerNameTh, String customerNameEn, String customerSurnameTh, String customerSurnameEn, String birthDate, AddressInfo addressInfo, AddressInfo homeAddressInfo, AddressInfo officeAddressInfo, MobileInfo mobileInfo, MobileInfo emailInfo, int mask, DefaultConstructorMarker constructorMarker) {
        // Each default object is built fresh, so two defaulted instances share no nested objects.
        // Arguments whose bit is clear reach the main constructor as they are, so a null there
        // still fails its checks.
        this((mask & 1) != 0 ? "" : titleNameCode,
                (mask & 2) != 0 ? "" : titleNameDesc,
                (mask & 4) != 0 ? "" : customerNameTh,
                (mask & 8) != 0 ? "" : customerNameEn,
                (mask & 0x10) != 0 ? "" : customerSurnameTh,
                (mask & 0x20) != 0 ? "" : customerSurnameEn,
                (mask & 0x40) != 0 ? "" : birthDate,
                (mask & 0x80) != 0 ? new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, -2, 3, null) : addressInfo,
                (mask & 0x100) != 0 ? new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, -2, 3, null) : homeAddressInfo,
                (mask & 0x200) != 0 ? new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, -2, 3, null) : officeAddressInfo,
                (mask & 0x400) != 0 ? new MobileInfo("", null, null, null, null, null, false, 126, null) : mobileInfo,
                (mask & 0x800) != 0 ? new MobileInfo("", null, null, null, null, null, false, 126, null) : emailInfo);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null read for any field
     * makes Intrinsics.checkNotNull throw.
     */
    public PersonalInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String titleNameCode = parcel.readString();
        Intrinsics.checkNotNull(titleNameCode);
        String titleNameDesc = parcel.readString();
        Intrinsics.checkNotNull(titleNameDesc);
        String customerNameTh = parcel.readString();
        Intrinsics.checkNotNull(customerNameTh);
        String customerNameEn = parcel.readString();
        Intrinsics.checkNotNull(customerNameEn);
        String customerSurnameTh = parcel.readString();
        Intrinsics.checkNotNull(customerSurnameTh);
        String customerSurnameEn = parcel.readString();
        Intrinsics.checkNotNull(customerSurnameEn);
        String birthDate = parcel.readString();
        Intrinsics.checkNotNull(birthDate);
        // Each nested object is read with its own class's loader, which is used to find the
        // Parcelable type while unmarshalling.
        Parcelable parcelable = parcel.readParcelable(AddressInfo.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        AddressInfo addressInfo = (AddressInfo)parcelable;
        parcelable = parcel.readParcelable(AddressInfo.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        AddressInfo homeAddressInfo = (AddressInfo)parcelable;
        parcelable = parcel.readParcelable(AddressInfo.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        AddressInfo officeAddressInfo = (AddressInfo)parcelable;
        parcelable = parcel.readParcelable(MobileInfo.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        MobileInfo mobileInfo = (MobileInfo)parcelable;
        parcelable = parcel.readParcelable(MobileInfo.class.getClassLoader());
        Intrinsics.checkNotNull(parcelable);
        MobileInfo emailInfo = (MobileInfo)parcelable;
        // Fields are assigned only after all twelve reads succeed.
        this.titleNameCode = titleNameCode;
        this.titleNameDesc = titleNameDesc;
        this.customerNameTh = customerNameTh;
        this.customerNameEn = customerNameEn;
        this.customerSurnameTh = customerSurnameTh;
        this.customerSurnameEn = customerSurnameEn;
        this.birthDate = birthDate;
        this.addressInfo = addressInfo;
        this.homeAddressInfo = homeAddressInfo;
        this.officeAddressInfo = officeAddressInfo;
        this.mobileInfo = mobileInfo;
        this.emailInfo = emailInfo;
    }

    /**
     * Like the other setters, throws before assigning when value is null, so the field keeps its
     * old value.
     */
    public final void setTitleNameCode(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.titleNameCode = value;
    }

    public final void setTitleNameDesc(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.titleNameDesc = value;
    }

    public final AddressInfo getAddressInfo() {
        return this.addressInfo;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getCustomerNameEn() {
        return this.customerNameEn;
    }

    public final String getCustomerNameTh() {
        return this.customerNameTh;
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCustomerSurnameEn() {
        return this.customerSurnameEn;
    }

    /**
     * Compares the twelve fields in declaration order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nested objects
     * compare by their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PersonalInfo)) {
            return false;
        } else {
            PersonalInfo info = (PersonalInfo)other;
            if (!Intrinsics.areEqual(this.titleNameCode, info.titleNameCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.titleNameDesc, info.titleNameDesc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerNameTh, info.customerNameTh)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerNameEn, info.customerNameEn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerSurnameTh, info.customerSurnameTh)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerSurnameEn, info.customerSurnameEn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthDate, info.birthDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.addressInfo, info.addressInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.homeAddressInfo, info.homeAddressInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.officeAddressInfo, info.officeAddressInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobileInfo, info.mobileInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailInfo, info.emailInfo)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getCustomerSurnameTh() {
        return this.customerSurnameTh;
    }

    public final MobileInfo getEmailInfo() {
        return this.emailInfo;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same twelve fields as equals, so equal objects
        // hash alike, and int overflow just wraps. It calls hashCode on each field directly, so it
        // throws if any field is null.
        return ((((((((((this.titleNameCode.hashCode() * 31 + this.titleNameDesc.hashCode()) * 31 + this.customerNameTh.hashCode()) * 31 + this.customerNameEn.hashCode()) * 31 + this.customerSurnameTh.hashCode()) * 31 + this.customerSurnameEn.hashCode()) * 31 + this.birthDate.hashCode()) * 31 + this.addressInfo.hashCode()) * 31 + this.homeAddressInfo.hashCode()) * 31 + this.officeAddressInfo.hashCode()) * 31 + this.mobileInfo.hashCode()) * 31 + this.emailInfo.hashCode();
    }

    /**
     * Joins title text, Thai given name and Thai family name with single spaces. For example "A",
     * "B", "C" gives "A B C", and an empty title gives " B C" with a leading space. The English
     * names are not used.
     */
    public final String getDisplayName() {
        return this.titleNameDesc + ' ' + this.customerNameTh + ' ' + this.customerSurnameTh;
    }

    public final AddressInfo getHomeAddressInfo() {
        return this.homeAddressInfo;
    }

    public final MobileInfo getMobileInfo() {
        return this.mobileInfo;
    }

    public final AddressInfo getOfficeAddressInfo() {
        return this.officeAddressInfo;
    }

    public final String getTitleNameCode() {
        return this.titleNameCode;
    }

    @Override
    public String toString() {
        // Lists all twelve fields, with nested objects shown through their own toString.
        return "PersonalInfoDao(titleNameCode=" + this.titleNameCode + ", titleNameDesc=" + this.titleNameDesc + ", customerNameTh=" + this.customerNameTh + ", customerNameEn=" + this.customerNameEn + ", customerSurnameTh=" + this.customerSurnameTh + ", customerSurnameEn=" + this.customerSurnameEn + ", birthDate=" + this.birthDate + ", addressInfo=" + this.addressInfo + ", homeAddressInfo=" + this.homeAddressInfo + ", officeAddressInfo=" + this.officeAddressInfo + ", mobileInfo=" + this.mobileInfo + ", emailInfo=" + this.emailInfo + ")";
    }

    public final String getTitleNameDesc() {
        return this.titleNameDesc;
    }

    public final void setCustomerNameEn(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.customerNameEn = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the seven strings first, then the five nested objects, in the order the Parcel
        // constructor reads them; changing only one side breaks reading.
        parcel.writeString(this.titleNameCode);
        parcel.writeString(this.titleNameDesc);
        parcel.writeString(this.customerNameTh);
        parcel.writeString(this.customerNameEn);
        parcel.writeString(this.customerSurnameTh);
        parcel.writeString(this.customerSurnameEn);
        parcel.writeString(this.birthDate);
        // flags pass through unchanged, so each nested object writes itself with the same hint.
        parcel.writeParcelable(this.addressInfo, flags);
        parcel.writeParcelable(this.homeAddressInfo, flags);
        parcel.writeParcelable(this.officeAddressInfo, flags);
        parcel.writeParcelable(this.mobileInfo, flags);
        parcel.writeParcelable(this.emailInfo, flags);
    }

    public final void setCustomerNameTh(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.customerNameTh = value;
    }

    public final void setCustomerSurnameEn(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.customerSurnameEn = value;
    }

    public final void setCustomerSurnameTh(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.customerSurnameTh = value;
    }

    /**
     * The Parcelable.Creator behind CREATOR: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final class PersonalInfoCreator implements Parcelable.Creator<PersonalInfo> {
        public PersonalInfoCreator() {}

        public PersonalInfoCreator(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public PersonalInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PersonalInfo(parcel);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    }
}
