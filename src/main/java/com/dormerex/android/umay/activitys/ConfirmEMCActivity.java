/*
 * Confirmation screen for the money-transfer-to-account service. It copies the user and seven
 * string values from the intent extras into fields: bank code and name, receive date, account
 * number, reference document number, channel and mobile number. All of them are then passed to a
 * new ConfirmEMCFragment. Reading is split into two try blocks, so a failure in the first block
 * does not stop the second from running. Any value not read keeps its default: an empty string, or
 * null for the user.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.ConfirmEMCFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.UserInfo;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for showing the EMC service confirmation
 *
 */
public final class ConfirmEMCActivity extends BaseActivity {

    public UserInfo user;
    /**
     * Each string field keeps this empty default when its extra is missing or is skipped after an
     * earlier failure.
     */
    public String bankCode = "";
    public String bankName = "";
    public String receiveDate = "";
    public String bankAccountNumber = "";
    public String refDocumentNumber = "";
    public String channel = "";
    public String mobileNumber = "";

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ConfirmEMCActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("ยืนยันบริการสั่งเงินโอนเข้าบัญชี");

        // First block: user, then channel. getParcelable returns null for a missing "user" without
        // throwing, so the user can already be set when channel turns out to be absent. A null
        // extras bundle throws before either is read.
        try {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.user = (UserInfo) extras.getParcelable("user");
            Bundle extras1 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras1);
            String str = extras1.getString("channel");
            Intrinsics.checkNotNull(str);
            this.channel = str;
        } catch (Exception e) {
        }

        // Second block reads the account details in a fixed order, and the first missing key
        // throws and skips every key after it. Example: if receiveDate is absent,
        // bankAccountNumber, refDocumentNumber, bankCode and bankName are set. receiveDate and
        // mobileNumber then keep their defaults, and channel keeps whatever the first block
        // stored.
        try {
            Bundle extras1 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras1);
            String str1 = extras1.getString("bankAccountNumber");
            Intrinsics.checkNotNull(str1);
            this.bankAccountNumber = str1;

            Bundle extras2 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            String str2 = extras2.getString("refDocumentNumber");
            Intrinsics.checkNotNull(str2);
            this.refDocumentNumber = str2;

            Bundle extras3 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras3);
            String str3 = extras3.getString("bankCode");
            Intrinsics.checkNotNull(str3);
            this.bankCode = str3;

            Bundle extras4 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras4);
            String str4 = extras4.getString("bankName");
            Intrinsics.checkNotNull(str4);
            this.bankName = str4;

            Bundle extras5 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras5);
            String str5 = extras5.getString("receiveDate");
            Intrinsics.checkNotNull(str5);
            this.receiveDate = str5;

            Bundle extras6 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras6);
            String str6 = extras6.getString("channel");
            Intrinsics.checkNotNull(str6);
            this.channel = str6;

            Bundle extras7 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras7);
            String str7 = extras7.getString("mobileNumber");
            Intrinsics.checkNotNull(str7);
            this.mobileNumber = str7;
        } catch (Exception e) {
        }

        ConfirmEMCFragment.Companion companion = ConfirmEMCFragment.companion;
        // user may be null here when the extras hold no "user" parcel or are missing altogether.
        UserInfo userInfo = this.user;
        String bankCode = this.bankCode;
        String bankName = this.bankName;
        String receiveDate = this.receiveDate;
        String bankAccountNumber = this.bankAccountNumber;
        String refDocumentNumber = this.refDocumentNumber;
        String channel = this.channel;
        String mobileNumber = this.mobileNumber;
        ConfirmEMCFragment fragment =
                companion.newInstance(userInfo, bankCode, bankName, receiveDate, bankAccountNumber, refDocumentNumber, channel, mobileNumber);
        this.showFragment(fragment, companion.getTag());
    }

}
