/*
 * Holds one address record with office, phone, send-document and edit data, as thirty mutable
 * public strings and four booleans. A record comes from the full constructor, the mask-driven
 * defaults constructor, the id-only constructor, a JSON wrapper or a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order for a record to survive transport.
 * formatAddress, getOfficeDescription and getMaskedPhoneNumber build Thai display text from the
 * fields, and the alias getters expose these under other names. equals and hashCode compare all
 * thirty-four fields.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All fields are public and also have setters, so any holder can change a record after
 * construction; equals and hashCode follow the current values.
 */
public final class AddressInfo implements Parcelable {

    /**
     * The JSON constructor never reads this, so a record built from JSON keeps the empty id set by
     * this("").
     */
    public String id;
    public String headerText;
    public String type;
    public String message;
    /**
     * In JSON this comes from the message key of the nested addressSendDocInfo object, not from
     * the top level.
     */
    public String messageErrorSendDocInfo;
    /**
     * In JSON this comes from the message key of the nested phoneNumberInfo object.
     */
    public String messageErrorTel;
    public String addressNumber;
    public String moo;
    public String soi;
    public String road;
    public String villageName;
    public String buildingName;
    public String buildingTypeCode;
    /**
     * The JSON constructor fills this from the key buildingTypeDesc.
     */
    public String buildingTypeName;
    public String floor;
    public String roomNo;
    public String tambolCode;
    public String tambolDesc;
    public String amphurCode;
    public String amphurDesc;
    public String provinceCode;
    public String provinceDesc;
    public String zipCode;
    public String officeTypeCode;
    public String officeTypeDesc;
    public String officeName;
    public String department;
    /**
     * This, toNumber and extensionNumber are read from the nested phoneNumberInfo object in JSON,
     * and getMaskedPhoneNumber joins the three.
     */
    public String telephoneNumber;
    public String toNumber;
    public String extensionNumber;
    /**
     * In JSON, flagSendDoc and enableSendDocInfo come from the flag and enable keys of
     * addressSendDocInfo, enable from the top level and enableTel from phoneNumberInfo.
     */
    public boolean flagSendDoc;
    public boolean enable;
    public boolean enableSendDocInfo;
    public boolean enableTel;


    /**
     * The parameter order puts telephoneNumber, toNumber and extensionNumber before zipCode,
     * unlike the field declarations; every other constructor, toString and the Parcel format
     * follow this parameter order, so callers must too.
     */
    public AddressInfo(String id,
                       String headerText,
                       String type,
                       String message,
                       String messageErrorSendDocInfo,
                       String messageErrorTel,
                       String addressNumber,
                       String moo,
                       String soi,
                       String road,
                       String villageName,
                       String buildingName,
                       String buildingTypeCode,
                       String buildingTypeName,
                       String floor,
                       String roomNo,
                       String tambolCode,
                       String tambolDesc,
                       String amphurCode,
                       String amphurDesc,
                       String provinceCode,
                       String provinceDesc,
                       String telephoneNumber,
                       String toNumber,
                       String extensionNumber,
                       String zipCode,
                       String officeTypeCode,
                       String officeTypeDesc,
                       String officeName,
                       String department,
                       boolean flagSendDoc,
                       boolean enable,
                       boolean enableSendDocInfo,
                       boolean enableTel
                    ) {
        this.id = id;
        this.headerText = headerText;
        this.type = type;
        this.message = message;
        this.messageErrorSendDocInfo = messageErrorSendDocInfo;
        this.messageErrorTel = messageErrorTel;
        this.addressNumber = addressNumber;
        this.moo = moo;
        this.soi = soi;
        this.road = road;
        this.villageName = villageName;
        this.buildingName = buildingName;
        this.buildingTypeCode = buildingTypeCode;
        this.buildingTypeName = buildingTypeName;
        this.floor = floor;
        this.roomNo = roomNo;
        this.tambolCode = tambolCode;
        this.tambolDesc = tambolDesc;
        this.amphurCode = amphurCode;
        this.amphurDesc = amphurDesc;
        this.provinceCode = provinceCode;
        this.provinceDesc = provinceDesc;
        // Phone fields are assigned here, before zipCode, matching the parameter order rather than
        // the field order.
        this.telephoneNumber = telephoneNumber;
        this.toNumber = toNumber;
        this.extensionNumber = extensionNumber;
        this.zipCode = zipCode;
        this.officeTypeCode = officeTypeCode;
        this.officeTypeDesc = officeTypeDesc;
        this.officeName = officeName;
        this.department = department;
        this.flagSendDoc = flagSendDoc;
        this.enable = enable;
        this.enableSendDocInfo = enableSendDocInfo;
        this.enableTel = enableTel;
    }

    /**
     * The form with defaults: bit 2^n of mask (n from 1) replaces the nth text argument after id
     * with "", and bits 1 and 2 of mask2 replace enableSendDocInfo and enableTel with false (bits
     * 2^30 and 2^31 of mask do so for flagSendDoc and enable).
     */
    public AddressInfo(String id, String headerText, String type, String message, String messageErrorSendDocInfo,
                       String messageErrorTel, String addressNumber, String moo, String soi, String road,
                       String villageName, String buildingName, String buildingTypeCode, String buildingTypeName,
                       String floor, String roomNo, String tambolCode, String tambolDesc, String amphurCode,
                       String amphurDesc, String provinceCode, String provinceDesc, String telephoneNumber,
                       String toNumber, String extensionNumber, String zipCode, String officeTypeCode,
                       String officeTypeDesc, String officeName, String department, boolean flagSendDoc,
                       boolean enable, boolean enableSendDocInfo, boolean enableTel, int mask, int mask2,
                       DefaultConstructorMarker marker) {
        // For example, mask 6 has bits 1 and 2 set, so headerText and type become "" and all other
        // text is kept; mask2 3 forces both enableSendDocInfo and enableTel to false. Bit 0 of
        // mask is not read, because id is always passed through, and the marker argument is not
        // read either. A negative mask has bit 31 set, which makes enable false.
        this(id, or(mask, 1, headerText), or(mask, 2, type), or(mask, 3, message),
                or(mask, 4, messageErrorSendDocInfo), or(mask, 5, messageErrorTel), or(mask, 6, addressNumber),
                or(mask, 7, moo), or(mask, 8, soi), or(mask, 9, road), or(mask, 10, villageName),
                or(mask, 11, buildingName), or(mask, 12, buildingTypeCode), or(mask, 13, buildingTypeName),
                or(mask, 14, floor), or(mask, 15, roomNo), or(mask, 16, tambolCode), or(mask, 17, tambolDesc),
                or(mask, 18, amphurCode), or(mask, 19, amphurDesc), or(mask, 20, provinceCode),
                or(mask, 21, provinceDesc), or(mask, 22, telephoneNumber), or(mask, 23, toNumber),
                or(mask, 24, extensionNumber), or(mask, 25, zipCode), or(mask, 26, officeTypeCode),
                or(mask, 27, officeTypeDesc), or(mask, 28, officeName), or(mask, 29, department),
                (mask & (1 << 30)) == 0 && flagSendDoc, (mask & (1 << 31)) == 0 && enable,
                (mask2 & 1) == 0 && enableSendDocInfo, (mask2 & 2) == 0 && enableTel);
    }

    /**
     * Tests bit number bit of mask: with bit 3 and mask 8 the test 8 & 8 is non-zero, so ""
     * replaces the value; with mask 0 the value is returned unchanged.
     */
    private static String or(int mask, int bit, String value) {
        return (mask & (1 << bit)) != 0 ? "" : value;
    }

    // All other text fields default to "" and all flags to false
    public AddressInfo(String id) {
        // id plus the twenty-nine empty strings make the thirty text arguments, followed by the
        // four flags in parameter order.
        this(id, "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                false, false, false, false);
    }


    /**
     * Reads thirty strings and then four bytes, in exactly the order writeToParcel writes them.
     * Objects.requireNonNull throws NullPointerException as soon as a string comes back null, for
     * example when a null field was written, and the remaining reads are then not done.
     */
    public AddressInfo(Parcel in) {
        this.id = Objects.requireNonNull(in.readString());
        this.headerText = Objects.requireNonNull(in.readString());
        this.type = Objects.requireNonNull(in.readString());
        this.message = Objects.requireNonNull(in.readString());
        this.messageErrorSendDocInfo = Objects.requireNonNull(in.readString());
        this.messageErrorTel = Objects.requireNonNull(in.readString());
        this.addressNumber = Objects.requireNonNull(in.readString());
        this.moo = Objects.requireNonNull(in.readString());
        this.soi = Objects.requireNonNull(in.readString());
        this.road = Objects.requireNonNull(in.readString());
        this.villageName = Objects.requireNonNull(in.readString());
        this.buildingName = Objects.requireNonNull(in.readString());
        this.buildingTypeCode = Objects.requireNonNull(in.readString());
        this.buildingTypeName = Objects.requireNonNull(in.readString());
        this.floor = Objects.requireNonNull(in.readString());
        this.roomNo = Objects.requireNonNull(in.readString());
        this.tambolCode = Objects.requireNonNull(in.readString());
        this.tambolDesc = Objects.requireNonNull(in.readString());
        this.amphurCode = Objects.requireNonNull(in.readString());
        this.amphurDesc = Objects.requireNonNull(in.readString());
        this.provinceCode = Objects.requireNonNull(in.readString());
        this.provinceDesc = Objects.requireNonNull(in.readString());
        this.telephoneNumber = Objects.requireNonNull(in.readString());
        this.toNumber = Objects.requireNonNull(in.readString());
        this.extensionNumber = Objects.requireNonNull(in.readString());
        this.zipCode = Objects.requireNonNull(in.readString());
        this.officeTypeCode = Objects.requireNonNull(in.readString());
        this.officeTypeDesc = Objects.requireNonNull(in.readString());
        this.officeName = Objects.requireNonNull(in.readString());
        this.department = Objects.requireNonNull(in.readString());
        // Any non-zero byte reads as true, although writeToParcel only ever writes 1 or 0.
        this.flagSendDoc = in.readByte() != 0;
        this.enable = in.readByte() != 0;
        this.enableSendDocInfo = in.readByte() != 0;
        this.enableTel = in.readByte() != 0;
    }

    /**
     * Starting from this("") leaves every field "" or false, so keys that are not set here, id
     * among them, keep those defaults. Each getString call passes "" and each getBoolean call
     * passes false as the default argument.
     */
    public AddressInfo(JsonWrapper jsonObject){
        // Delegating to the id-only constructor must happen first, as Java requires, and it sets
        // the defaults that the assignments below then overwrite.
        this("");
        this.headerText = jsonObject.getString("headerText", "");
        this.type = jsonObject.getString("type","");
        this.message = jsonObject.getString("message","");
        this.addressNumber = jsonObject.getString("addressNumber","");
        this.moo = jsonObject.getString("moo","");
        this.soi = jsonObject.getString("soi","");
        this.road = jsonObject.getString("road", "");
        this.villageName = jsonObject.getString("villageName","");
        this.buildingName = jsonObject.getString("buildingName","");
        this.buildingTypeCode = jsonObject.getString("buildingTypeCode","");
        // The key name here differs from the field name.
        this.buildingTypeName = jsonObject.getString("buildingTypeDesc","");
        this.floor = jsonObject.getString("floor","");
        this.roomNo = jsonObject.getString("roomNo", "");
        this.floor = jsonObject.getString("floor", "");
        this.tambolCode = jsonObject.getString("tambolCode", "");
        this.tambolDesc = jsonObject.getString("tambolDesc","");
        this.amphurCode = jsonObject.getString("amphurCode","");
        this.amphurDesc = jsonObject.getString("amphurDesc","");
        this.amphurDesc = jsonObject.getString("amphurDesc","");
        this.provinceCode = jsonObject.getString("provinceCode","");
        this.provinceDesc = jsonObject.getString("provinceDesc","");
        this.zipCode = jsonObject.getString("zipCode","");
        this.officeTypeCode = jsonObject.getString("officeTypeCode","");
        this.officeTypeDesc = jsonObject.getString("officeTypeDesc","");
        this.officeName = jsonObject.getString("officeName","");
        this.department = jsonObject.getString("department","");
        // The nested phoneNumberInfo object is fetched again for each of its five values: the
        // three number parts, its enable flag and its message.
        this.telephoneNumber = jsonObject.getObject("phoneNumberInfo").getString("telephoneNumber","");
        this.toNumber = jsonObject.getObject("phoneNumberInfo").getString("toNumber","");
        this.extensionNumber = jsonObject.getObject("phoneNumberInfo").getString("extensionNumber","");
        // The nested addressSendDocInfo object supplies three fields: flag goes to flagSendDoc,
        // enable to enableSendDocInfo and message to messageErrorSendDocInfo.
        this.flagSendDoc = jsonObject.getObject("addressSendDocInfo").getBoolean("flag",false);
        this.enableSendDocInfo = jsonObject.getObject("addressSendDocInfo").getBoolean("enable",false);
        this.messageErrorSendDocInfo = jsonObject.getObject("addressSendDocInfo").getString("message","");
        this.enableTel = jsonObject.getObject("phoneNumberInfo").getBoolean("enable",false);
        this.messageErrorTel = jsonObject.getObject("phoneNumberInfo").getString("message","");
        // The top-level enable key is read last and feeds isEditable.
        this.enable = jsonObject.getBoolean("enable",false);

    }

    /**
     * Returns the top-level message, which getErrorMessage also exposes; the two error messages
     * for phone and send-document have their own getters.
     */
    public final String getMessage() {
        return this.message;
    }

    public final String getMessageErrorSendDocInfo() {
        return this.messageErrorSendDocInfo;
    }

    public final String getMessageErrorTel() {
        return this.messageErrorTel;
    }

    public String getAddressNumber() {
        return this.addressNumber;
    }

    public final void setAddressNumber( String value) {
        this.addressNumber = value;
    }

    public String getMoo() {
        return this.moo;
    }

    public final void setMoo( String value) {
        this.moo = value;
    }

    public String getSoi() {
        return this.soi;
    }

    public final void setSoi( String value) {
        this.soi = value;
    }

    public String getRoad() {
        return this.road;
    }

    public final void setRoad( String value) {
        this.road = value;
    }

    public String getVillageName() {
        return this.villageName;
    }

    public final void setVillageName( String value) {
        this.villageName = value;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public final void setBuildingName(String value) {
        this.buildingName = value;
    }

    public String getBuildingTypeCode() {
        return this.buildingTypeCode;
    }

    public final void setBuildingTypeCode( String value) {
        this.buildingTypeCode = value;
    }

    public String getBuildingTypeName() {
        return this.buildingTypeName;
    }

    public final void setBuildingTypeName( String value) {
        this.buildingTypeName = value;
    }

    public String getFloor() {
        return this.floor;
    }

    public final void setFloor( String value) {
        this.floor = value;
    }

    public String getRoomNo() {
        return this.roomNo;
    }

    public final void setRoomNo( String value) {
        this.roomNo = value;
    }

    public String getTambolCode() {
        return this.tambolCode;
    }

    public final void setTambolCode( String value) {
        this.tambolCode = value;
    }

    public String getTambolDesc() {
        return this.tambolDesc;
    }

    public final void setTambolDesc( String value) {
        this.tambolDesc = value;
    }

    public String getAmphurCode() {
        return this.amphurCode;
    }

    public final void setAmphurCode( String value) {
        this.amphurCode = value;
    }

    public String getAmphurDesc() {
        return this.amphurDesc;
    }

    public final void setAmphurDesc( String value) {
        this.amphurDesc = value;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public final void setProvinceCode( String value) {
        this.provinceCode = value;
    }

    public String getProvinceDesc() {
        return this.provinceDesc;
    }

    public final void setProvinceDesc( String value) {
        this.provinceDesc = value;
    }

    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    public final void setTelephoneNumber( String value) {
        this.telephoneNumber = value;
    }

    public String getToNumber() {
        return this.toNumber;
    }

    public final void setToNumber( String value) {
        this.toNumber = value;
    }

    public String getExtensionNumber() {
        return this.extensionNumber;
    }

    public final void setExtensionNumber( String value) {
        this.extensionNumber = value;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode( String value) {
        this.zipCode = value;
    }

    public String getOfficeTypeCode() {
        return this.officeTypeCode;
    }

    public final void setOfficeTypeCode( String value) {
        this.officeTypeCode = value;
    }

    public String getOfficeName() {
        return this.officeName;
    }

    public final void setOfficeName( String value) {
        this.officeName = value;
    }

    public String getDepartment() {
        return this.department;
    }

    public final void setDepartment( String value) {
        this.department = value;
    }

    /**
     * Exposed again as isDocumentSubmitted.
     */
    public final boolean getFlagSendDoc() {
        return this.flagSendDoc;
    }

    /**
     * Exposed again as isEditable.
     */
    public final boolean getEnable() {
        return this.enable;
    }

    public final boolean getEnableSendDocInfo() {
        return this.enableSendDocInfo;
    }

    /** The getters above under the names the personal-info screen (PersonalInfoFragment) uses. */
    public final boolean isEditable() { return getEnable(); }

    /**
     * Returns the top-level message field, not either of the two field-specific error messages.
     */
    public final String getErrorMessage() { return getMessage(); }

    public final boolean isPhoneEditable() { return getEnableTel(); }

    public final String getPhoneErrorMessage() { return getMessageErrorTel(); }

    public final boolean isDocumentSubmitted() { return getFlagSendDoc(); }

    public final boolean canSendDocument() { return getEnableSendDocInfo(); }

    public final String getDocErrorMessage() { return getMessageErrorSendDocInfo(); }

    /**
     * Returns the labelled postal address only, without office details.
     */
    public final String getFullAddress() { return formatAddress(); }

    /**
     * Returns office details followed by the full postal address, because getOfficeDescription
     * appends formatAddress.
     */
    public final String getAddressText() { return getOfficeDescription(); }

    /**
     * Returns the masked form, so callers of this alias never receive the raw telephone number.
     */
    public final String getTelephone() { return getMaskedPhoneNumber(); }

    public final boolean getEnableTel() {
        return this.enableTel;
    }

    /**
     * Each address part follows its Thai label, in a fixed order: building, village, floor, room,
     * house number, moo, soi, road, tambol, amphur, province and postcode. Empty fields still
     * print their label, and a null field prints as "null". Only the description fields for
     * tambol, amphur and province are used, never their codes.
     */
    public String formatAddress() {
        return "อาคาร "+this.buildingName+" หมู่บ้าน "+this.villageName+" ชั้น "+this.floor+
                " ห้อง "+this.roomNo+" เลขที่ "+this.addressNumber+" หมู่ "+this.moo+" ซอย "+this.soi+
                " ถนน "+this.road+" แขวง/ตำบล "+this.tambolDesc+" เขต/อำเภอ "+this.amphurDesc+" จังหวัด "+
                this.provinceDesc+" รหัสไปรษณีย์ "+this.zipCode;
    }

    /**
     * Starts with officeTypeDesc and officeName, then the department label and value, then the
     * whole formatAddress text. officeTypeCode is not used; if every field is empty, only labels
     * and spaces remain.
     */
    public String getOfficeDescription() {
        return this.officeTypeDesc+" "+this.officeName+" แผนก "+this.department+" "+this.formatAddress();
    }

    // Hides characters 3 to 5 of the telephone number and appends the to-number and extension when set
    public String getMaskedPhoneNumber() {
        // The result stays "-" when telephoneNumber is empty, is "-" after trimming, or trims to
        // "null" in any letter case. Only a number that passes all three checks is masked.
        String result = "-";
        // The length check runs on the raw text, so a value of only spaces passes it. That value
        // trims to "", which is neither "-" nor "null", so it is masked as "XXX" followed by
        // whatever lies past index 6.
        if (this.telephoneNumber.length() > 0 && !StringsKt.trim(this.telephoneNumber).toString().equals("-")) {
            String normalized = StringsKt.trim(this.telephoneNumber).toString().toLowerCase();
            if (!normalized.equals("null")) {
                // Masking works on the untrimmed number and keeps its length: "0812345678" gives
                // "081XXX5678". A number shorter than six characters keeps at most its first three
                // characters followed by "XXX".
                String prefix = this.telephoneNumber.substring(0, Math.min(3, this.telephoneNumber.length()));
                // Taking Math.min keeps substring in range: a number of four characters gives an
                // empty suffix instead of throwing.
                String suffix = this.telephoneNumber.substring(Math.min(6, this.telephoneNumber.length()));
                StringBuilder builder = (new StringBuilder()).append(prefix)
                        .append("XXX");
                String masked = builder.append(suffix).toString();
                // toNumber is appended raw after a hyphen, unmasked and untrimmed, and is skipped
                // by the same empty, "-" and "null" tests that apply to the main number. For
                // example, telephone "021234567" with toNumber "8" gives "021XXX567-8".
                if (this.toNumber.length() > 0 && !StringsKt.trim(this.toNumber).toString().equals("-")) {
                    normalized = StringsKt.trim(this.toNumber).toString().toLowerCase();
                    if (!normalized.equals("null")) {
                        masked = masked+"-"+this.toNumber;
                    }
                }

                // The extension is appended after the Thai word for extension and follows the same
                // skip tests. Continuing the example, extension "99" gives "021XXX567-8 ต่อ 99".
                // An extension can be present while toNumber is skipped.
                if (this.extensionNumber.length() > 0 && !StringsKt.trim(this.extensionNumber).toString().equals("-")) {
                    normalized = StringsKt.trim(this.extensionNumber).toString().toLowerCase();
                    if (!normalized.equals("null")) {
                        masked = masked+" ต่อ "+this.extensionNumber;
                    }
                }

                // result changes only on this path, so every rejected telephone number leaves the
                // "-" default.
                result = masked;
            }
        }

        return result;
    }

    /**
     * Two records are equal only when all thirty-four fields match. Objects.equals lets a null
     * field equal another null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressInfo)) {
            return false;
        }
        AddressInfo other = (AddressInfo) o;
        // The fields are compared in constructor parameter order, and the chain stops at the first
        // difference.
        return Objects.equals(this.id, other.id)
                && Objects.equals(this.headerText, other.headerText)
                && Objects.equals(this.type, other.type)
                && Objects.equals(this.message, other.message)
                && Objects.equals(this.messageErrorSendDocInfo, other.messageErrorSendDocInfo)
                && Objects.equals(this.messageErrorTel, other.messageErrorTel)
                && Objects.equals(this.addressNumber, other.addressNumber)
                && Objects.equals(this.moo, other.moo)
                && Objects.equals(this.soi, other.soi)
                && Objects.equals(this.road, other.road)
                && Objects.equals(this.villageName, other.villageName)
                && Objects.equals(this.buildingName, other.buildingName)
                && Objects.equals(this.buildingTypeCode, other.buildingTypeCode)
                && Objects.equals(this.buildingTypeName, other.buildingTypeName)
                && Objects.equals(this.floor, other.floor)
                && Objects.equals(this.roomNo, other.roomNo)
                && Objects.equals(this.tambolCode, other.tambolCode)
                && Objects.equals(this.tambolDesc, other.tambolDesc)
                && Objects.equals(this.amphurCode, other.amphurCode)
                && Objects.equals(this.amphurDesc, other.amphurDesc)
                && Objects.equals(this.provinceCode, other.provinceCode)
                && Objects.equals(this.provinceDesc, other.provinceDesc)
                && Objects.equals(this.telephoneNumber, other.telephoneNumber)
                && Objects.equals(this.toNumber, other.toNumber)
                && Objects.equals(this.extensionNumber, other.extensionNumber)
                && Objects.equals(this.zipCode, other.zipCode)
                && Objects.equals(this.officeTypeCode, other.officeTypeCode)
                && Objects.equals(this.officeTypeDesc, other.officeTypeDesc)
                && Objects.equals(this.officeName, other.officeName)
                && Objects.equals(this.department, other.department)
                && this.flagSendDoc == other.flagSendDoc
                && this.enable == other.enable
                && this.enableSendDocInfo == other.enableSendDocInfo
                && this.enableTel == other.enableTel;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result by multiplying by 31 and adding, over the same
        // thirty-four fields equals compares, so equal records give equal hashes. Each string's
        // hashCode is called directly, so every text field must be non-null here. Int overflow
        // wraps silently and only changes the number.
        int result = this.id.hashCode();
        result = result * 31 + this.headerText.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.message.hashCode();
        result = result * 31 + this.messageErrorSendDocInfo.hashCode();
        result = result * 31 + this.messageErrorTel.hashCode();
        result = result * 31 + this.addressNumber.hashCode();
        result = result * 31 + this.moo.hashCode();
        result = result * 31 + this.soi.hashCode();
        result = result * 31 + this.road.hashCode();
        result = result * 31 + this.villageName.hashCode();
        result = result * 31 + this.buildingName.hashCode();
        result = result * 31 + this.buildingTypeCode.hashCode();
        result = result * 31 + this.buildingTypeName.hashCode();
        result = result * 31 + this.floor.hashCode();
        result = result * 31 + this.roomNo.hashCode();
        result = result * 31 + this.tambolCode.hashCode();
        result = result * 31 + this.tambolDesc.hashCode();
        result = result * 31 + this.amphurCode.hashCode();
        result = result * 31 + this.amphurDesc.hashCode();
        result = result * 31 + this.provinceCode.hashCode();
        result = result * 31 + this.provinceDesc.hashCode();
        result = result * 31 + this.telephoneNumber.hashCode();
        result = result * 31 + this.toNumber.hashCode();
        result = result * 31 + this.extensionNumber.hashCode();
        result = result * 31 + this.zipCode.hashCode();
        result = result * 31 + this.officeTypeCode.hashCode();
        result = result * 31 + this.officeTypeDesc.hashCode();
        result = result * 31 + this.officeName.hashCode();
        result = result * 31 + this.department.hashCode();
        // Each flag adds 1 when true and 0 when false, so records that differ in only one flag
        // still hash differently.
        result = result * 31 + (this.flagSendDoc ? 1 : 0);
        result = result * 31 + (this.enable ? 1 : 0);
        result = result * 31 + (this.enableSendDocInfo ? 1 : 0);
        result = result * 31 + (this.enableTel ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all thirty-four fields as name=value pairs in constructor parameter order,
        // wrapped in the label AddressInfoDao(...). Null fields print as "null".
        return "AddressInfoDao(id=" + this.id + ", headerText=" + this.headerText + ", type=" + this.type
                + ", message=" + this.message + ", messageErrorSendDocInfo=" + this.messageErrorSendDocInfo
                + ", messageErrorTel=" + this.messageErrorTel + ", addressNumber=" + this.addressNumber
                + ", moo=" + this.moo + ", soi=" + this.soi + ", road=" + this.road
                + ", villageName=" + this.villageName + ", buildingName=" + this.buildingName
                + ", buildingTypeCode=" + this.buildingTypeCode + ", buildingTypeName=" + this.buildingTypeName
                + ", floor=" + this.floor + ", roomNo=" + this.roomNo + ", tambolCode=" + this.tambolCode
                + ", tambolDesc=" + this.tambolDesc + ", amphurCode=" + this.amphurCode
                + ", amphurDesc=" + this.amphurDesc + ", provinceCode=" + this.provinceCode
                + ", provinceDesc=" + this.provinceDesc + ", telephoneNumber=" + this.telephoneNumber
                + ", toNumber=" + this.toNumber + ", extensionNumber=" + this.extensionNumber
                + ", zipCode=" + this.zipCode + ", officeTypeCode=" + this.officeTypeCode
                + ", officeTypeDesc=" + this.officeTypeDesc + ", officeName=" + this.officeName
                + ", department=" + this.department + ", flagSendDoc=" + this.flagSendDoc
                + ", enable=" + this.enable + ", enableSendDocInfo=" + this.enableSendDocInfo
                + ", enableTel=" + this.enableTel + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel format, so adding, removing or moving a field here needs
        // the same change in the Parcel constructor. The flags argument is ignored.
        dest.writeString(this.id);
        dest.writeString(this.headerText);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.messageErrorSendDocInfo);
        dest.writeString(this.messageErrorTel);
        dest.writeString(this.addressNumber);
        dest.writeString(this.moo);
        dest.writeString(this.soi);
        dest.writeString(this.road);
        dest.writeString(this.villageName);
        dest.writeString(this.buildingName);
        dest.writeString(this.buildingTypeCode);
        dest.writeString(this.buildingTypeName);
        dest.writeString(this.floor);
        dest.writeString(this.roomNo);
        dest.writeString(this.tambolCode);
        dest.writeString(this.tambolDesc);
        dest.writeString(this.amphurCode);
        dest.writeString(this.amphurDesc);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceDesc);
        dest.writeString(this.telephoneNumber);
        dest.writeString(this.toNumber);
        dest.writeString(this.extensionNumber);
        dest.writeString(this.zipCode);
        dest.writeString(this.officeTypeCode);
        dest.writeString(this.officeTypeDesc);
        dest.writeString(this.officeName);
        dest.writeString(this.department);
        // Each boolean takes one byte, 1 or 0, after all thirty strings.
        dest.writeByte((byte)(this.flagSendDoc ? 1 : 0));
        dest.writeByte((byte)(this.enable ? 1 : 0));
        dest.writeByte((byte)(this.enableSendDocInfo ? 1 : 0));
        dest.writeByte((byte)(this.enableTel ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds only strings and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds records from a Parcel through the Parcel constructor; Android reaches it through
     * the CREATOR field below.
     */
    public static final class AddressInfoCreator implements Parcelable.Creator<AddressInfo> {


        @Override
        public AddressInfo createFromParcel( Parcel parcel) {
            // Reads the whole record; a parcel holding a null string throws here and returns no
            // record.
            return new AddressInfo(parcel);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new AddressInfo[size];
        }
    }

    /**
     * Android's Parcelable contract finds the creator through a public static field named CREATOR,
     * so renaming it stops records from being unparcelled.
     */
    public static final AddressInfoCreator CREATOR = new AddressInfoCreator();
}
