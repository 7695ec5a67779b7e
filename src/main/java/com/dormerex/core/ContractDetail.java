/*
 * Holds a record of 26 string fields plus a cancel flag, and moves it between three forms: direct
 * arguments, a JSON wrapper and an Android Parcel. Every construction path ends in the 27-argument
 * constructor, which rejects null strings. The no-argument and JSON paths reach it through the
 * mask constructor, which swaps chosen arguments for defaults. The JSON path builds an all-empty
 * record first and then overwrites each string from the wrapper. The Parcel path works only
 * because writeToParcel and the Parcel constructor handle the fields in the same order, and
 * equals, hashCode and toString walk the fields in that same declaration order.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractDetail implements Parcelable {
    /**
     * Android's Parcel machinery looks up this public static field by the name CREATOR when
     * unparcelling. The null passed is the ignored marker argument, so it only selects the
     * one-argument Creator constructor.
     */
    public static final ContractDetailCreator CREATOR = new ContractDetailCreator(null);
    /**
     * The string fields are public and mutable, so outside code can overwrite them after
     * construction. The 27-argument constructor refuses null for each of them, and hashCode needs
     * them to stay non-null.
     */
    public String dateTransaction;
    public String customerName;
    public String idCardNumber;
    public String memberCardNumber;
    public String contractNumber;
    public String productBrand;
    public String productType;
    public String productName;
    public String productCode;
    public String productPrice;
    public String downPayment;
    public String loanRequest;
    public String stampDutyFee;
    public String ncbFee;
    public String interestRate;

    public String creditUsageRate;

    public String totalTerm;

    public String firstInstallment;

    public String secondInstallment;

    public String lastInstallment;

    public String dueAmount;

    public String vendorCode;

    public String vendorName;

    public String installment;

    public String campaignCode;

    public String url;

    /**
     * Never read from JSON; it gets its value only from a constructor argument, the Parcel byte or
     * setCancelled.
     */
    public boolean isCancel;

    /**
     * The null strings never reach the null checks because every mask bit is set. Clearing any bit
     * would pass that null to the 27-argument constructor, which would then throw.
     */
    public ContractDetail() {
        // Mask 0x7FFFFFF sets bits 0 to 26. Every string field therefore becomes "", and isCancel
        // false.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null,null,null,null,null,null,null,null,null,null,null,null,false,
                0x7FFFFFF,
                null);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: 26 strings, then one byte where
     * any nonzero value means cancelled. Java evaluates arguments left to right, so the textual
     * order of the readNonNull calls is the read order. Reordering fields here without the same
     * change in writeToParcel would put values into the wrong fields.
     */
    public ContractDetail(Parcel parcel) {
        this(ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel), ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),
                ContractDetail.readNonNull(parcel),ContractDetail.readNonNull(parcel),parcel.readByte() != (byte)0);
    }

    /**
     * Returns the next string from the parcel. It throws through the Kotlin null check if the
     * parcel holds a null string at that position, so this path never yields a null field.
     */
    private static final String readNonNull(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // readString gives null back when a null string was written at this position.
        String s = parcel.readString();
        Intrinsics.checkNotNull(s);
        return s;
    }

    public ContractDetail(JsonWrapper jsonObject) {
        // Mask 0x7FFFFFE sets bits 1 to 26 and leaves bit 0 clear, so the explicit "" supplies
        // dateTransaction and every other string defaults to "". Bit 26 makes isCancel false, and
        // nothing below reads it from the JSON.
        this("", null, null, null, null, null, null, null, null, null, null,
                null,null,null,null,null,null,null,null,null
                ,null,null,null,null,null,null,false,
                0x7FFFFFE,
                null);
        // Java requires the delegating call first, so this check runs only after the empty record
        // exists. A null wrapper throws here rather than at the start.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Each string comes from the wrapper's getString with "" passed as the fallback argument,
        // in the same order as the fields are declared.
        this.dateTransaction = jsonObject.getString("dateTransaction", "");
        this.customerName = jsonObject.getString("customerName", "");
        this.idCardNumber = jsonObject.getString("idCardNumber", "");
        // The JSON key used here does not match the field name, so renaming the field must leave
        // this key string unchanged.
        this.memberCardNumber = jsonObject.getString("umayCardNumber", "");
        this.contractNumber = jsonObject.getString("contractNumber", "");
        this.productBrand = jsonObject.getString("productBrand", "");
        this.productType = jsonObject.getString("productType", "");
        this.productName = jsonObject.getString("productName", "");
        this.productCode = jsonObject.getString("productCode", "");
        this.productPrice = jsonObject.getString("productPrice", "");
        this.downPayment = jsonObject.getString("downPayment", "");
        this.loanRequest = jsonObject.getString("loanRequest", "");
        this.stampDutyFee = jsonObject.getString("stampDutyFee", "");
        this.ncbFee = jsonObject.getString("ncbFee", "");
        this.interestRate = jsonObject.getString("interestRate", "");
        this.creditUsageRate = jsonObject.getString("creditUsageRate", "");
        this.totalTerm = jsonObject.getString("totalTerm", "");
        this.firstInstallment = jsonObject.getString("firstInstallment", "");
        this.secondInstallment = jsonObject.getString("secondInstallment", "");
        this.lastInstallment = jsonObject.getString("lastInstallment", "");
        this.dueAmount = jsonObject.getString("dueAmount", "");
        this.vendorCode = jsonObject.getString("vendorCode", "");
        this.vendorName = jsonObject.getString("vendorName", "");
        this.installment = jsonObject.getString("installment", "");
        this.campaignCode = jsonObject.getString("campaignCode", "");
        this.url = jsonObject.getString("url", "");

        // A literal "null" vendor name is treated as empty.
        if (Intrinsics.areEqual(this.vendorName, "null")) {
            this.vendorName = "";
        }
    }

    /**
     * Checks all 26 string arguments before assigning anything, so a null throws before any field
     * is set. It then stores the 27 values one-to-one, with isCancelled going into isCancel.
     */
    public ContractDetail(String dateTransaction, String customerName, String idCardNumber,
                          String memberCardNumber, String contractNumber, String productBrand,
                          String productType, String productName, String productCode,
                          String productPrice, String downPayment, String loanRequest,
                          String stampDutyFee, String ncbFee, String interestRate,
                          String creditUsageRate, String totalTerm, String firstInstallment,
                          String secondInstallment, String lastInstallment, String dueAmount,
                          String vendorCode, String vendorName, String installment,
                          String campaignCode, String url, boolean isCancelled) {
        Intrinsics.checkNotNullParameter(dateTransaction, "dateTransaction");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(idCardNumber, "idCardNumber");
        Intrinsics.checkNotNullParameter(memberCardNumber, "memberCardNumber");
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        Intrinsics.checkNotNullParameter(productBrand, "productBrand");
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Intrinsics.checkNotNullParameter(productPrice, "productPrice");
        Intrinsics.checkNotNullParameter(downPayment, "downPayment");
        Intrinsics.checkNotNullParameter(loanRequest, "loanRequest");
        Intrinsics.checkNotNullParameter(stampDutyFee, "stampDutyFee");
        Intrinsics.checkNotNullParameter(ncbFee, "ncbFee");
        Intrinsics.checkNotNullParameter(interestRate, "interestRate");
        Intrinsics.checkNotNullParameter(creditUsageRate, "creditUsageRate");
        Intrinsics.checkNotNullParameter(totalTerm, "totalTerm");
        Intrinsics.checkNotNullParameter(firstInstallment, "firstInstallment");
        Intrinsics.checkNotNullParameter(secondInstallment, "secondInstallment");
        Intrinsics.checkNotNullParameter(lastInstallment, "lastInstallment");
        Intrinsics.checkNotNullParameter(dueAmount, "dueAmount");
        Intrinsics.checkNotNullParameter(vendorCode, "vendorCode");
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(installment, "installment");
        Intrinsics.checkNotNullParameter(campaignCode, "campaignCode");
        Intrinsics.checkNotNullParameter(url, "url");
        this.dateTransaction = dateTransaction;
        this.customerName = customerName;
        this.idCardNumber = idCardNumber;
        this.memberCardNumber = memberCardNumber;
        this.contractNumber = contractNumber;
        this.productBrand = productBrand;
        this.productType = productType;
        this.productName = productName;
        this.productCode = productCode;
        this.productPrice = productPrice;
        this.downPayment = downPayment;
        this.loanRequest = loanRequest;
        this.stampDutyFee = stampDutyFee;
        this.ncbFee = ncbFee;
        this.interestRate = interestRate;
        this.creditUsageRate = creditUsageRate;
        this.totalTerm = totalTerm;
        this.firstInstallment = firstInstallment;
        this.secondInstallment = secondInstallment;
        this.lastInstallment = lastInstallment;
        this.dueAmount = dueAmount;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.installment = installment;
        this.campaignCode = campaignCode;
        this.url = url;
        this.isCancel = isCancelled;
    }

    // Each set bit in mask replaces the matching argument with its default ("" for strings, false for isCancelled).
    public ContractDetail(String dateTransaction, String customerName, String idCardNumber,
                          String memberCardNumber, String contractNumber, String productBrand,
                          String productType, String productName, String productCode,
                          String productPrice, String downPayment, String loanRequest,
                          String stampDutyFee, String ncbFee, String interestRate,
                          String creditUsageRate, String totalTerm, String firstInstallment,
                          String secondInstallment, String lastInstallment, String dueAmount,
                          String vendorCode, String vendorName, String installment,
                          String campaignCode, String url, boolean isCancelled,
                          int mask, DefaultConstructorMarker marker) {
        // Bit n of mask matches parameter n, counting from 0 in declaration order: dateTransaction
        // is 0x1, vendorName 0x400000, url 0x2000000 and isCancelled 0x4000000. For example, mask
        // 0x400001 blanks dateTransaction and vendorName and keeps every other argument. The
        // marker is never read.
        this((mask & 1) != 0 ? "" : dateTransaction, (mask & 2) != 0 ? "" : customerName,
                (mask & 4) != 0 ? "" : idCardNumber, (mask & 8) != 0 ? "" : memberCardNumber,
                (mask & 0x10) != 0 ? "" : contractNumber, (mask & 0x20) != 0 ? "" : productBrand,
                (mask & 0x40) != 0 ? "" : productType, (mask & 0x80) != 0 ? "" : productName,
                (mask & 0x100) != 0 ? "" : productCode, (mask & 0x200) != 0 ? "" : productPrice,
                (mask & 0x400) != 0 ? "" : downPayment, (mask & 0x800) != 0 ? "" : loanRequest,
                (mask & 0x1000) != 0 ? "" : stampDutyFee, (mask & 0x2000) != 0 ? "" : ncbFee,
                (mask & 0x4000) != 0 ? "" : interestRate, (mask & 0x8000) != 0 ? "" : creditUsageRate,
                (mask & 0x10000) != 0 ? "" : totalTerm, (mask & 0x20000) != 0 ? "" : firstInstallment,
                (mask & 0x40000) != 0 ? "" : secondInstallment, (mask & 0x80000) != 0 ? "" : lastInstallment,
                (mask & 0x100000) != 0 ? "" : dueAmount, (mask & 0x200000) != 0 ? "" : vendorCode,
                (mask & 0x400000) != 0 ? "" : vendorName, (mask & 0x800000) != 0 ? "" : installment,
                (mask & 0x1000000) != 0 ? "" : campaignCode, (mask & 0x2000000) != 0 ? "" : url,
                (mask & 0x4000000) != 0 ? false : isCancelled);
    }

    /**
     * Getters return the current field values without copying. Only some fields have one, and the
     * rest are read directly through the public fields.
     */
    public final String getTotalTerm() {
        return this.totalTerm;
    }

    public final String getMemberCardNumber() {
        return this.memberCardNumber;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVendorCode() {
        return this.vendorCode;
    }

    public final String getVendorName() {
        return this.vendorName;
    }

    public final boolean isCancelled() {
        return this.isCancel;
    }

    /**
     * This changes a field that both equals and hashCode read. Flipping it on an instance held in
     * a hash-based set, or used as a map key, leaves that instance filed under its old hash.
     */
    public final void setCancelled(boolean isCancelled) {
        this.isCancel = isCancelled;
    }

    public final String getCampaignCode() {
        return this.campaignCode;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final String getCreditUsageRate() {
        return this.creditUsageRate;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDateTransaction() {
        return this.dateTransaction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContractDetail)) {
            return false;
        } else {
            ContractDetail detail = (ContractDetail)other;
            if (!Intrinsics.areEqual(this.dateTransaction, detail.dateTransaction)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerName, detail.customerName)) {
               return false;
            } else if (!Intrinsics.areEqual(this.idCardNumber, detail.idCardNumber)) {
               return false;
            } else if (!Intrinsics.areEqual(this.memberCardNumber, detail.memberCardNumber)) {
               return false;
            } else if (!Intrinsics.areEqual(this.contractNumber, detail.contractNumber)) {
               return false;
            } else if (!Intrinsics.areEqual(this.productBrand, detail.productBrand)) {
               return false;
            } else if (!Intrinsics.areEqual(this.productType, detail.productType)) {
               return false;
            } else if (!Intrinsics.areEqual(this.productName, detail.productName)) {
              return false;
            } else if (!Intrinsics.areEqual(this.productCode, detail.productCode)) {
              return false;
            } else if (!Intrinsics.areEqual(this.productPrice, detail.productPrice)) {
              return false;
            } else if (!Intrinsics.areEqual(this.downPayment, detail.downPayment)) {
              return false;
            } else if (!Intrinsics.areEqual(this.loanRequest, detail.loanRequest)) {
              return false;
           } else if (!Intrinsics.areEqual(this.stampDutyFee, detail.stampDutyFee)) {
             return false;
           } else if (!Intrinsics.areEqual(this.ncbFee, detail.ncbFee)) {
             return false;
           } else if (!Intrinsics.areEqual(this.interestRate, detail.interestRate)) {
             return false;
           } else if (!Intrinsics.areEqual(this.creditUsageRate, detail.creditUsageRate)) {
             return false;
           } else if (!Intrinsics.areEqual(this.totalTerm, detail.totalTerm)) {
             return false;
           } else if (!Intrinsics.areEqual(this.firstInstallment, detail.firstInstallment)) {
             return false;
           } else if (!Intrinsics.areEqual(this.secondInstallment, detail.secondInstallment)) {
             return false;
           } else if (!Intrinsics.areEqual(this.lastInstallment, detail.lastInstallment)) {
             return false;
           } else if (!Intrinsics.areEqual(this.dueAmount, detail.dueAmount)) {
             return false;
           } else if (!Intrinsics.areEqual(this.vendorCode, detail.vendorCode)) {
             return false;
           } else if (!Intrinsics.areEqual(this.vendorName, detail.vendorName)) {
             return false;
           } else if (!Intrinsics.areEqual(this.installment, detail.installment)) {
             return false;
           } else if (!Intrinsics.areEqual(this.campaignCode, detail.campaignCode)) {
             return false;
           } else if (!Intrinsics.areEqual(this.url, detail.url)) {
             return false;
           } else {
             // The flag is compared last, by value.
             return this.isCancel == detail.isCancel;
           }
        }
    }

    public final String getDownPayment() {
       return this.downPayment;
    }

    public final String getDueAmount() {
       return this.dueAmount;
    }

    @Override
    public int hashCode() {
            byte cancelHash = 1;

          // There is no seed value, so the chain starts straight from dateTransaction's hash times
          // 31.
          int result = 31 * this.dateTransaction.hashCode() + this.customerName.hashCode();
              result = result * 31 + this.idCardNumber.hashCode();
              result = result * 31 + this.memberCardNumber.hashCode();
              result = result * 31 + this.contractNumber.hashCode();
              result = result * 31 + this.productBrand.hashCode();
              result = result * 31 + this.productType.hashCode();
              result = result * 31 + this.productName.hashCode();
              result = result * 31 + this.productCode.hashCode();
               result = result * 31 + this.productPrice.hashCode();
              result = result * 31 + this.downPayment.hashCode();
              result = result * 31 + this.loanRequest.hashCode();
              result = result * 31 + this.stampDutyFee.hashCode();
              result = result * 31 + this.ncbFee.hashCode();
              result = result * 31 + this.interestRate.hashCode();
              result = result * 31 + this.creditUsageRate.hashCode();
              result = result * 31 + this.totalTerm.hashCode();
              result = result * 31 + this.firstInstallment.hashCode();
              result = result * 31 + this.secondInstallment.hashCode();
              result = result * 31 + this.lastInstallment.hashCode();
              result = result * 31 + this.dueAmount.hashCode();
              result = result * 31 + this.vendorCode.hashCode();
              result = result * 31 + this.vendorName.hashCode();
              result = result * 31 + this.installment.hashCode();
              result = result * 31 + this.campaignCode.hashCode();
              result = result * 31 + this.url.hashCode();
             // cancelHash starts at 1 and drops to 0 only when the record is not cancelled.
             if (!this.isCancel) {
               cancelHash = 0;
             }
            return result * 31 + cancelHash;
    }

    public final String getIdCardNumber() {
       return this.idCardNumber;
    }

    public final String getInstallment() {
       return this.installment;
    }

    public final String getInterestRate() {
       return this.interestRate;
    }

   public final String getLoanRequest() {
       return this.loanRequest;
   }

   public final String getNcbFee() {
       return this.ncbFee;
   }

    @Override
    public String toString() {
        return "ContractILDetailDao(dateTransaction=" + this.dateTransaction + ", customerName=" + this.customerName + ", idCardNumber=" + this.idCardNumber + ", memberCardNumber=" + this.memberCardNumber + ", contractNumber=" + this.contractNumber + ", productBrand=" + this.productBrand + ", productType=" + this.productType + ", productName=" + this.productName + ", productCode=" + this.productCode + ", productPrice=" + this.productPrice + ", downPayment=" + this.downPayment + ", loanRequest=" + this.loanRequest + ", stampDutyFee=" + this.stampDutyFee + ", ncbFee=" + this.ncbFee + ", interestRate=" + this.interestRate + ", creditUsageRate=" + this.creditUsageRate + ", totalTerm=" + this.totalTerm + ", firstInstallment=" + this.firstInstallment + ", secondInstallment=" + this.secondInstallment + ", lastInstallment=" + this.lastInstallment + ", dueAmount=" + this.dueAmount + ", vendorCode=" + this.vendorCode + ", vendorName=" + this.vendorName + ", installment=" + this.installment + ", campaignCode=" + this.campaignCode + ", url=" + this.url + ", isCancel=" + this.isCancel + ")";
    }

    public final String getProductBrand() {
        return this.productBrand;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.dateTransaction);
        parcel.writeString(this.customerName);
        parcel.writeString(this.idCardNumber);
        parcel.writeString(this.memberCardNumber);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.productBrand);
        parcel.writeString(this.productType);
        parcel.writeString(this.productName);
        parcel.writeString(this.productCode);
        parcel.writeString(this.productPrice);
        parcel.writeString(this.downPayment);
        parcel.writeString(this.loanRequest);
        parcel.writeString(this.stampDutyFee);
        parcel.writeString(this.ncbFee);
        parcel.writeString(this.interestRate);
        parcel.writeString(this.creditUsageRate);
        parcel.writeString(this.totalTerm);
        parcel.writeString(this.firstInstallment);
        parcel.writeString(this.secondInstallment);
        parcel.writeString(this.lastInstallment);
        parcel.writeString(this.dueAmount);
        parcel.writeString(this.vendorCode);
        parcel.writeString(this.vendorName);
        parcel.writeString(this.installment);
        parcel.writeString(this.campaignCode);
        parcel.writeString(this.url);
        parcel.writeByte((byte)(this.isCancel ? 1 : 0));
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    public final String getStampDutyFee() {
       return this.stampDutyFee;
    }

    /**
     * Lets the Android framework rebuild records from a parcel. Each createFromParcel call makes a
     * new instance through the Parcel constructor.
     */
    public static final class ContractDetailCreator implements Parcelable.Creator<ContractDetail> {
        public ContractDetailCreator() {
        }

        /**
         * The marker is ignored; this overload only lets CREATOR be built with a null argument.
         */
        public ContractDetailCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ContractDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ContractDetail(parcel);
        }

        @Override
        public ContractDetail[] newArray(int size) {
            return new ContractDetail[size];
        }
    }
}
