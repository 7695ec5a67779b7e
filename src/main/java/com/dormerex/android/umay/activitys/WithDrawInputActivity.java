/*
 * Hosts the amount-input fragment for the bank passed in the intent extras under "bank".
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;

import com.dormerex.core.BankCardLessDao;
import com.dormerex.core.WithdrawInputFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.Objects;

public final class WithDrawInputActivity extends BaseActivity {

    public BankCardLessDao bank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("กดเงินไม่ใช้บัตร ระบุจำนวนเงิน");

        Bundle bundle = getIntent().getExtras();
        // Extras are mandatory. A null bundle throws `NullPointerException` here.
        Objects.requireNonNull(bundle);
        bank = bundle.getParcelable("bank");
        // Without a "bank" parcelable no fragment is created, and nothing signals the error.
        if (bank != null) {
            WithdrawInputFragment.Companion companion = WithdrawInputFragment.Companion;
            showFragment(companion.newInstance(bank), companion.getTag());
        }
    }
}
