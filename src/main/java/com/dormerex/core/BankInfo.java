package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank of the bill-payment bank list (getBank; SelectPaymentFragment), passed on as the "bank"
 * extra to the payment confirmation: its code, name, whether a phone number is needed ("Y") and
 * the fee.
 */
public final class BankInfo implements Parcelable {
    private final String bankCode;
    private final String name;
    private final String telFlag;
    private final double fee;

    public BankInfo(JsonWrapper json) {
        bankCode = json.getStringOrDefault("bankCode", "");
        name = json.getStringOrDefault("bankName", "");
        telFlag = json.getStringOrDefault("telFlag", "");
        fee = json.getDouble("fee", 0.0);
    }

    private BankInfo(Parcel in) {
        bankCode = in.readString();
        name = in.readString();
        telFlag = in.readString();
        fee = in.readDouble();
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getName() {
        return name;
    }

    public String getTelFlag() {
        return telFlag;
    }

    public double getFee() {
        return fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(bankCode);
        out.writeString(name);
        out.writeString(telFlag);
        out.writeDouble(fee);
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
