/*
 * Hosts the payment-confirmation fragment and hands it the payment, bank, amount and mobile number
 * from the launching intent through static fields. setupViews copies the extras into those statics
 * and only then creates and shows PaymentConfirmFragment. Companion exposes the same statics
 * through methods that delegate to the static getters and setters. Because the values are static,
 * every instance shares them and they outlive the activity, so they hold whatever the last launch
 * with extras wrote.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.BankInfo;
import com.dormerex.core.CheckPaymentDao;
import com.dormerex.core.PaymentConfirmFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ConfrimPaymentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    /**
     * Holder through which other code reaches the static payment values; it keeps no state of its
     * own.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set from the "obj" extra; stays null if that key is absent or if setupViews has never run
     * with extras.
     */
    public static CheckPaymentDao payment;

    public static final class Companion {
        public Companion() {}

        public final CheckPaymentDao getPayment() {
            return ConfrimPaymentActivity.getPayment();
        }

        public final String getMobile() {
            return ConfrimPaymentActivity.getMobile();
        }

        public final String getExtraText1() {
            return ConfrimPaymentActivity.getExtraText1();
        }

        public final String getExtraText2() {
            return ConfrimPaymentActivity.getExtraText2();
        }

        public final void setExtraText2(String extraText2) {
            ConfrimPaymentActivity.setExtraText2(extraText2);
        }

        public final String getExtraText3() {
            return ConfrimPaymentActivity.getExtraText3();
        }

        public final void setExtraText3(String extraText3) {
            ConfrimPaymentActivity.setExtraText3(extraText3);
        }

        public final void setExtraText1(String extraText1) {
            ConfrimPaymentActivity.setExtraText1(extraText1);
        }

        public final Double getAmount() {
            return ConfrimPaymentActivity.getAmount();
        }

        public final BankInfo getBank() {
            return ConfrimPaymentActivity.getBank();
        }
    }

    /**
     * These start empty rather than null; mobile is overwritten in setupViews, while the extraText
     * values change only through their setters.
     */
    public static String mobile = "";

    public static String extraText1 = "";

    public static String extraText2 = "";

    public static String extraText3 = "";

    /**
     * Null until setupViews reads extras, then 0.0 when the "amount" key is missing.
     */
    public static Double amount;

    public static BankInfo bank;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final CheckPaymentDao getPayment() {
        return payment;
    }

    public static final String getMobile() {
        return mobile;
    }

    public static final String getExtraText1() {
        return extraText1;
    }

    public static final String getExtraText2() {
        return extraText2;
    }

    public static final void setExtraText2(String string) {
        extraText2 = string;
    }

    public static final String getExtraText3() {
        return extraText3;
    }

    public static final void setExtraText3(String string) {
        extraText3 = string;
    }

    public static final void setExtraText1(String string) {
        extraText1 = string;
    }

    public static final Double getAmount() {
        return amount;
    }

    public static final BankInfo getBank() {
        return bank;
    }

    @Override
    public void setupViews() {
        setScreenName("ตรวจสอบยอดชำระ");
        // With no extras at all, none of the statics change, so values from an earlier launch stay
        // visible to the fragment.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            // getParcelable returns null for a missing key, so payment and bank can be null even
            // when other extras are present.
            payment = (CheckPaymentDao) bundle.getParcelable("obj");
            Bundle bundle2 = getIntent().getExtras();
            Objects.requireNonNull(bundle2);
            bank = (BankInfo) bundle2.getParcelable("bank");
            Bundle bundle3 = getIntent().getExtras();
            Objects.requireNonNull(bundle3);
            amount = bundle3.getDouble("amount", 0.0);
            Bundle bundle4 = getIntent().getExtras();
            Objects.requireNonNull(bundle4);
            // The two-argument getString returns "" for a missing key or an explicit null value,
            // so mobile is never null here.
            String string = bundle4.getString("mobile", "");
            mobile = string;
        }
        // The fragment is created after the statics are written, so it can read them through
        // Companion.
        PaymentConfirmFragment.Companion companion = PaymentConfirmFragment.Companion;
        PaymentConfirmFragment fragment = companion.newInstance();
        showFragment(fragment, companion.getTag());
    }
}
