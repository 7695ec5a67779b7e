/*
 * Holds one product offer: vendor and campaign codes, term and rate, price bounds, product
 * classification codes and descriptions, and the price, down payment and loan amounts. Instances
 * come from the full constructor, the bitmask-defaults constructor, a JsonWrapper, or a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order so that an instance
 * round-trips through a Parcel. equals and hashCode cover all 25 fields, and getTitle exposes
 * titleForSearch through Titled.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductDetail implements Parcelable, Titled {

    /**
     * Parcelable requires a static field with exactly this name; the framework uses it to rebuild
     * instances from a Parcel.
     */
    public static final ProductDetailCreator CREATOR = new ProductDetailCreator(null);
    public String vendorCode;
    public String vendorName;
    public String vendorBranch;
    public String productGroup;
    public String campaignCode;
    public String campaignSeq;
    public int totalTerm;
    public double interestRate;
    public double minPrice;
    public double maxPrice;
    public double productPrice;
    public double downPayment;
    public double loanRequest;
    public String nonCode;
    public String productItemCode;
    public String productItemDesc;
    public String productBrandCode;
    public String productBrandDesc;
    public String productTypeCode;
    public String productTypeDesc;
    public String productCodeDesc;
    public String productCodeCode;
    public String productCode;
    public String productName;
    /**
     * The search title is filled only by the full constructors or setTitleForSearch; the JSON
     * constructor leaves it empty.
     */
    public String titleForSearch;

    public ProductDetail() {
        // 33554431 is 2^25 - 1, which is 25 one bits, so every one of the 25 parameters takes its
        // default. Strings become "" and numbers become zero, and the null arguments passed here
        // are never used.
        this(null, null, null, null, null, null, 0, 0.0d, 0.0d, 0.0d, null, null, null, null, null, null, null, null, null, null, null, null, 0.0d, 0.0d, 0.0d, 33554431, null);
    }

    public final String getProductTypeDesc() {
        return this.productTypeDesc;
    }

    public final int getTotalTerm() {
        return this.totalTerm;
    }

    /**
     * The amount setters accept any double, including negatives or NaN, and no check ties them to
     * minPrice or maxPrice.
     */
    public final void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public final void setLoanRequest(double loanRequest) {
        this.loanRequest = loanRequest;
    }

    public final void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * The String setters reject null for two reasons. hashCode calls hashCode on every String
     * field, and a null written to a Parcel would make readRequiredString throw when the instance
     * is read back.
     */
    public final void setProductTypeCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.productTypeCode = str;
    }

    public final void setProductTypeDesc(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.productTypeDesc = str;
    }

    public final void setTitleForSearch(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.titleForSearch = str;
    }

    /**
     * Parameter order is also the Parcel order, and it differs from the field declarations:
     * productCodeCode comes before productCodeDesc, and loanRequest, downPayment and productPrice
     * come last. Every String must be non-null, and a null nonCode is reported under the name non.
     * The numbers are stored unchecked.
     */
    public ProductDetail(String vendorCode, String vendorName, String vendorBranch, String productGroup, String campaignCode, String campaignSeq, int totalTerm, double interestRate, double minPrice, double maxPrice, String nonCode, String productItemCode, String productItemDesc, String productBrandCode, String productBrandDesc, String productTypeCode, String productTypeDesc, String productCodeCode, String productCodeDesc, String productCode, String productName, String titleForSearch, double loanRequest, double downPayment, double productPrice) {
        Intrinsics.checkNotNullParameter(vendorCode, "vendorCode");
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(vendorBranch, "vendorBranch");
        Intrinsics.checkNotNullParameter(productGroup, "productGroup");
        Intrinsics.checkNotNullParameter(campaignCode, "campaignCode");
        Intrinsics.checkNotNullParameter(campaignSeq, "campaignSeq");
        Intrinsics.checkNotNullParameter(nonCode, "non");
        Intrinsics.checkNotNullParameter(productItemCode, "productItemCode");
        Intrinsics.checkNotNullParameter(productItemDesc, "productItemDesc");
        Intrinsics.checkNotNullParameter(productBrandCode, "productBrandCode");
        Intrinsics.checkNotNullParameter(productBrandDesc, "productBrandDesc");
        Intrinsics.checkNotNullParameter(productTypeCode, "productTypeCode");
        Intrinsics.checkNotNullParameter(productTypeDesc, "productTypeDesc");
        Intrinsics.checkNotNullParameter(productCodeCode, "productCodeCode");
        Intrinsics.checkNotNullParameter(productCodeDesc, "productCodeDesc");
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(titleForSearch, "titleForSearch");
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.vendorBranch = vendorBranch;
        this.productGroup = productGroup;
        this.campaignCode = campaignCode;
        this.campaignSeq = campaignSeq;
        this.totalTerm = totalTerm;
        this.interestRate = interestRate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.nonCode = nonCode;
        this.productItemCode = productItemCode;
        this.productItemDesc = productItemDesc;
        this.productBrandCode = productBrandCode;
        this.productBrandDesc = productBrandDesc;
        this.productTypeCode = productTypeCode;
        this.productTypeDesc = productTypeDesc;
        this.productCodeCode = productCodeCode;
        this.productCodeDesc = productCodeDesc;
        this.productCode = productCode;
        this.productName = productName;
        this.titleForSearch = titleForSearch;
        this.loanRequest = loanRequest;
        this.downPayment = downPayment;
        this.productPrice = productPrice;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ProductDetail(String vendorCode, String vendorName, String vendorBranch, String productGroup, String campaignCode, String campaignSeq, int totalTerm, double interestRate, double minPrice, double maxPrice, String nonCode, String productItemCode, String productItemDesc, String productBrandCode, String productBrandDesc, String productTypeCode, String productTypeDesc, String productCodeCode, String productCodeDesc, String productCode, String productName, String titleForSearch, double loanRequest, double downPayment, double productPrice, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit k of defaultsMask stands for the k-th parameter, counting from 0. For example, a
        // mask of 64 (bit 6) resets only totalTerm to 0, and 4194304 (bit 22) resets only
        // loanRequest to 0.0. The defaults are all "" or zero, so the non-null checks in the
        // delegated constructor pass for every defaulted String.
        this((defaultsMask & 1) != 0 ? "" : vendorCode, (defaultsMask & 2) != 0 ? "" : vendorName, (defaultsMask & 4) != 0 ? "" : vendorBranch, (defaultsMask & 8) != 0 ? "" : productGroup, (defaultsMask & 16) != 0 ? "" : campaignCode, (defaultsMask & 32) != 0 ? "" : campaignSeq, (defaultsMask & 64) != 0 ? 0 : totalTerm, (defaultsMask & 128) != 0 ? 0.0d : interestRate, (defaultsMask & 256) != 0 ? 0.0d : minPrice, (defaultsMask & 512) != 0 ? 0.0d : maxPrice, (defaultsMask & 1024) != 0 ? "" : nonCode, (defaultsMask & 2048) != 0 ? "" : productItemCode, (defaultsMask & 4096) != 0 ? "" : productItemDesc, (defaultsMask & 8192) != 0 ? "" : productBrandCode, (defaultsMask & 16384) != 0 ? "" : productBrandDesc, (defaultsMask & 32768) != 0 ? "" : productTypeCode, (defaultsMask & 65536) != 0 ? "" : productTypeDesc, (defaultsMask & 131072) != 0 ? "" : productCodeCode, (defaultsMask & 262144) != 0 ? "" : productCodeDesc, (defaultsMask & 524288) != 0 ? "" : productCode, (defaultsMask & 1048576) != 0 ? "" : productName, (defaultsMask & 2097152) != 0 ? "" : titleForSearch, (defaultsMask & 4194304) != 0 ? 0.0d : loanRequest, (defaultsMask & 8388608) != 0 ? 0.0d : downPayment, (defaultsMask & 16777216) != 0 ? 0.0d : productPrice);
    }

    public final String getCampaignCode() {
        return this.campaignCode;
    }

    public final String getCampaignSeq() {
        return this.campaignSeq;
    }

    public final double getDownPayment() {
        return this.downPayment;
    }

    public final double getInterestRate() {
        return this.interestRate;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final double getLoanRequest() {
        return this.loanRequest;
    }

    /**
     * Doubles are boxed and compared with Double.equals through areEqual, so NaN equals NaN while
     * 0.0 and -0.0 differ. This agrees with Double.hashCode in hashCode, so equal objects always
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(obj instanceof ProductDetail)) {
            return false;
        }
        ProductDetail productDetail = (ProductDetail) obj;
        if (!Intrinsics.areEqual(this.vendorCode, productDetail.vendorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vendorName, productDetail.vendorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vendorBranch, productDetail.vendorBranch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productGroup, productDetail.productGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignCode, productDetail.campaignCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignSeq, productDetail.campaignSeq)) {
            return false;
        }
        // totalTerm is the only primitive int and is compared directly; the doubles below go
        // through boxing.
        if (this.totalTerm != productDetail.totalTerm) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.interestRate), Double.valueOf(productDetail.interestRate))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.minPrice), Double.valueOf(productDetail.minPrice))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.maxPrice), Double.valueOf(productDetail.maxPrice))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nonCode, productDetail.nonCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productItemCode, productDetail.productItemCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productItemDesc, productDetail.productItemDesc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productBrandCode, productDetail.productBrandCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productBrandDesc, productDetail.productBrandDesc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productTypeCode, productDetail.productTypeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productTypeDesc, productDetail.productTypeDesc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCodeCode, productDetail.productCodeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCodeDesc, productDetail.productCodeDesc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productCode, productDetail.productCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, productDetail.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleForSearch, productDetail.titleForSearch)) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.loanRequest), Double.valueOf(productDetail.loanRequest))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.downPayment), Double.valueOf(productDetail.downPayment))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.productPrice), Double.valueOf(productDetail.productPrice))) {
            return false;
        }
        return true;
    }

    public final double getMaxPrice() {
        return this.maxPrice;
    }

    /**
     * Titled sees titleForSearch as the title, so an instance built from JSON shows an empty title
     * until setTitleForSearch runs.
     */
    @Override
    public String getTitle() {
        return this.titleForSearch;
    }

    public final double getMinPrice() {
        return this.minPrice;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, as h = h * 31 + fieldHash, starting from
        // vendorCode's hash; the int arithmetic wraps on overflow. For two fields with hashes 2
        // and 5, the result would be 2 * 31 + 5 = 67. It relies on the String fields being
        // non-null, as the constructors and setters ensure.
        return (((((((((((((((((((((((((((((((((((((((((((((((this.vendorCode.hashCode() * 31) + this.vendorName.hashCode()) * 31) + this.vendorBranch.hashCode()) * 31) + this.productGroup.hashCode()) * 31) + this.campaignCode.hashCode()) * 31) + this.campaignSeq.hashCode()) * 31) + Integer.hashCode(this.totalTerm)) * 31) + Double.hashCode(this.interestRate)) * 31) + Double.hashCode(this.minPrice)) * 31) + Double.hashCode(this.maxPrice)) * 31) + this.nonCode.hashCode()) * 31) + this.productItemCode.hashCode()) * 31) + this.productItemDesc.hashCode()) * 31) + this.productBrandCode.hashCode()) * 31) + this.productBrandDesc.hashCode()) * 31) + this.productTypeCode.hashCode()) * 31) + this.productTypeDesc.hashCode()) * 31) + this.productCodeCode.hashCode()) * 31) + this.productCodeDesc.hashCode()) * 31) + this.productCode.hashCode()) * 31) + this.productName.hashCode()) * 31) + this.titleForSearch.hashCode()) * 31) + Double.hashCode(this.loanRequest)) * 31) + Double.hashCode(this.downPayment)) * 31) + Double.hashCode(this.productPrice);
    }

    public final String getProductBrandCode() {
        return this.productBrandCode;
    }

    public final String getProductBrandDesc() {
        return this.productBrandDesc;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getProductCodeCode() {
        return this.productCodeCode;
    }

    public final String getProductCodeDesc() {
        return this.productCodeDesc;
    }

    @Override
    public String toString() {
        // The text starts with ProductDetailDao( and labels nonCode as non, the same key the JSON
        // constructor reads. Doubles use StringBuilder's standard formatting, so 12500 prints as
        // 12500.0.
        StringBuilder sb = new StringBuilder();
        sb.append("ProductDetailDao(vendorCode=");
        sb.append(this.vendorCode).append(", vendorName=").append(this.vendorName).append(", vendorBranch=").append(this.vendorBranch).append(", productGroup=").append(this.productGroup).append(", campaignCode=").append(this.campaignCode).append(", campaignSeq=");
        sb.append(this.campaignSeq).append(", totalTerm=").append(this.totalTerm).append(", interestRate=").append(this.interestRate).append(", minPrice=").append(this.minPrice).append(", maxPrice=").append(this.maxPrice).append(", non=");
        sb.append(this.nonCode).append(", productItemCode=").append(this.productItemCode).append(", productItemDesc=").append(this.productItemDesc).append(", productBrandCode=").append(this.productBrandCode).append(", productBrandDesc=").append(this.productBrandDesc).append(", productTypeCode=");
        sb.append(this.productTypeCode).append(", productTypeDesc=").append(this.productTypeDesc).append(", productCodeCode=").append(this.productCodeCode).append(", productCodeDesc=").append(this.productCodeDesc).append(", productCode=").append(this.productCode).append(", productName=");
        sb.append(this.productName).append(", titleForSearch=").append(this.titleForSearch).append(", loanRequest=").append(this.loanRequest).append(", downPayment=").append(this.downPayment).append(", productPrice=").append(this.productPrice).append(")");
        return sb.toString();
    }

    public final String getProductItemCode() {
        return this.productItemCode;
    }

    public final String getProductItemDesc() {
        return this.productItemDesc;
    }

    /**
     * Writes the 25 fields in constructor-parameter order. The Parcel constructor reads them back
     * by position, so any added, removed or reordered field must change both methods together;
     * otherwise values land in the wrong fields or a required-string read throws. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.vendorCode);
        parcel.writeString(this.vendorName);
        parcel.writeString(this.vendorBranch);
        parcel.writeString(this.productGroup);
        parcel.writeString(this.campaignCode);
        parcel.writeString(this.campaignSeq);
        // totalTerm is written as the only int, between the first six strings and the three rate
        // and price doubles.
        parcel.writeInt(this.totalTerm);
        parcel.writeDouble(this.interestRate);
        parcel.writeDouble(this.minPrice);
        parcel.writeDouble(this.maxPrice);
        parcel.writeString(this.nonCode);
        parcel.writeString(this.productItemCode);
        parcel.writeString(this.productItemDesc);
        parcel.writeString(this.productBrandCode);
        parcel.writeString(this.productBrandDesc);
        parcel.writeString(this.productTypeCode);
        parcel.writeString(this.productTypeDesc);
        parcel.writeString(this.productCodeCode);
        parcel.writeString(this.productCodeDesc);
        parcel.writeString(this.productCode);
        parcel.writeString(this.productName);
        parcel.writeString(this.titleForSearch);
        // The three amounts go last, after titleForSearch, matching their position at the end of
        // the constructor parameters.
        parcel.writeDouble(this.loanRequest);
        parcel.writeDouble(this.downPayment);
        parcel.writeDouble(this.productPrice);
    }

    public final String getProductName() {
        return this.productName;
    }

    public final double getProductPrice() {
        return this.productPrice;
    }

    public final String getProductTypeCode() {
        return this.productTypeCode;
    }

    /**
     * Starts from the all-default state, then overwrites fields from the JSON with empty-string or
     * zero fallbacks. The mask 33554430 clears only bit 0, so every parameter defaults except
     * vendorCode, which is passed as "" anyway. titleForSearch is not read here, so it stays
     * empty.
     */
    public ProductDetail(JsonWrapper jsonObject) {
        this("", null, null, null, null, null, 0, 0.0d, 0.0d, 0.0d, null, null, null, null, null, null, null, null, null, null, null, null, 0.0d, 0.0d, 0.0d, 33554430, null);
        // Java allows no statement before this(...), so this null check only runs after the
        // defaults have been assigned.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.vendorCode = jsonObject.getString("vendorCode", "");
        this.vendorName = jsonObject.getString("vendorName", "");
        this.vendorBranch = jsonObject.getString("vendorBranch", "");
        this.productGroup = jsonObject.getString("productGroup", "");
        this.campaignCode = jsonObject.getString("campaignCode", "");
        this.campaignSeq = jsonObject.getString("campaignSeq", "");
        this.totalTerm = jsonObject.getInt("totalTerm", 0);
        this.interestRate = jsonObject.getDouble("interestRate", 0.0d);
        this.minPrice = jsonObject.getDouble("minPrice", 0.0d);
        // The rate and price bounds are read as typed numbers, while the three amounts below are
        // read as text and parsed.
        this.maxPrice = jsonObject.getDouble("maxPrice", 0.0d);
        // Amounts may arrive with thousands separators, so commas are stripped before parsing.
        String productPriceText = StringsKt.trim(jsonObject.getString("productPrice", "0.0")).toString();
        // Worked example: " 12,500.50 " is trimmed to "12,500.50", stripping the commas gives
        // "12500.50", and parsing yields 12500.5. Text that is still not a number, including an
        // empty string, makes parseDouble throw NumberFormatException, and the constructor fails.
        this.productPrice = Double.parseDouble(StringsKt.replace(productPriceText, ",", "", false));
        // Down payment and loan request go through the same trim, strip and parse steps as the
        // product price.
        String downPaymentText = StringsKt.trim(jsonObject.getString("downPayment", "0.0")).toString();
        this.downPayment = Double.parseDouble(StringsKt.replace(downPaymentText, ",", "", false));
        String loanRequestText = StringsKt.trim(jsonObject.getString("loanRequest", "0.0")).toString();
        this.loanRequest = Double.parseDouble(StringsKt.replace(loanRequestText, ",", "", false));
        // The JSON key for this field is "non", not "nonCode".
        this.nonCode = jsonObject.getString("non", "");
        this.productItemCode = jsonObject.getString("productItemCode", "");
        this.productItemDesc = jsonObject.getString("productItemDesc", "");
        this.productBrandCode = jsonObject.getString("productBrandCode", "");
        this.productBrandDesc = jsonObject.getString("productBrandDesc", "");
        this.productTypeCode = jsonObject.getString("productTypeCode", "");
        this.productTypeDesc = jsonObject.getString("productTypeDesc", "");
        this.productCodeDesc = jsonObject.getString("productCodeDesc", "");
        this.productCodeCode = jsonObject.getString("productCodeCode", "");
        this.productCode = jsonObject.getString("productCode", "");
        this.productName = jsonObject.getString("productName", "");
    }

    // Arguments are evaluated left to right, so the fields are read in parcel order.
    public ProductDetail(Parcel parcel) {
        // The reads must mirror writeToParcel exactly: six strings, an int, three doubles, twelve
        // strings, then three doubles. Each String is required, so a null in the parcel at any of
        // those positions throws a NullPointerException.
        this(readRequiredString(checkParcel(parcel)), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), parcel.readInt(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel), parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
    }

    /**
     * Returns its argument unchanged after the null check. This lets the Parcel constructor
     * validate the parcel inside its first this(...) argument, before any read happens.
     */
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    /**
     * A written null reads back as null, and checkNotNull turns that into a NullPointerException
     * instead of storing null in a non-null field.
     */
    private static String readRequiredString(Parcel parcel) {
        String value = parcel.readString();
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Rebuilds instances from a Parcel for the framework; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final class ProductDetailCreator implements Parcelable.Creator<ProductDetail> {
        public ProductDetailCreator() {
        }

        @Override
        public ProductDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ProductDetail(parcel);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }

        /**
         * Marker overload used by the CREATOR field initializer; it ignores the marker and
         * delegates to the no-argument constructor.
         */
        public ProductDetailCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
